package com.allenex.lib.order_module.utils;

import android.support.design.widget.TabLayout;

import com.allenex.lib.base_module.utils.BaseUtils;

/**
 * Helpers of the order and enrolment screens.
 */
public class Utils {

    private Utils() {
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        BaseUtils.setIndicator(tabs, leftDip, rightDip);
    }

    /**
     * An order time as shown, e.g. "2019-05-07 14:30:00".
     */
    public static String formatDateOfSubmit(long time) {
        return BaseUtils.formatDateOfSubmit(time);
    }
}
