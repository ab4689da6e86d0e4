package com.allenex.lib.savemessage_module.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a form field at maxLength characters at most and tells the user when input is cut.
 */
public class MaxTextLengthFilter extends InputFilter.LengthFilter {
    private final int maxLength;

    public MaxTextLengthFilter(Activity activity, int maxLength) {
        super(maxLength);
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null) {
            Utils.commonToast("最多只能输入" + maxLength + "个字符");
        }
        return kept;
    }
}
