/*
 * Attaches a click listener to a view, doing nothing when the view is null.
 */
package com.allenex.lib.base_module.utils;

import android.view.View;

public class ButtonUtils {

    private ButtonUtils() {
    }

    /**
     * 设置点击事件，view为空时忽略
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
