/*
 * Swaps CenterDialog's dialog for one styled Bottom, and sets the window's placement, size and
 * animation in onStart, once the dialog exists. It also tells an optional listener about every
 * dismissal.
 */
package com.allenex.lib.convert_module.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.convert_module.R;

/**
 * 底部弹窗：承载setFragment给的页面（子页面用getParentFragment()关闭它），全屏宽，贴底
 */
public class BottomDialog extends CenterDialog {
    /**
     * This is a plain field, so a fragment the system recreates starts with no listener and must
     * have it set again.
     */
    private OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.Bottom);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BootomAnimation);
    }

    /**
     * 每次关闭（含取消）都回调
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after super.onDismiss, so the dialog is already closing when the listener is
        // called.
        if (onCancelListener != null) {
            onCancelListener.onCancelListener();
        }
    }

    public interface OnCancelListener {
        void onCancelListener();
    }
}
