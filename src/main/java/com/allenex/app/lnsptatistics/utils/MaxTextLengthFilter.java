package com.allenex.app.lnsptatistics.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Caps a field at maxLength characters, cutting the inserted text and telling the user when it
 * does not fit.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final Context context;
    private final int maxLength;

    public MaxTextLengthFilter(Context context, int maxLength) {
        this.context = context.getApplicationContext();
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        Toast.makeText(context, "最多只能输入" + maxLength + "个字符", Toast.LENGTH_SHORT).show();
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Never split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
