package com.allenex.lib.savemessage_module.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;

/**
 * The words 信息变更 in the area page's tip: a tap opens the information change, where the
 * managing office of a person whose form is on file is changed.
 */
public class TextClick extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        RouterUtils.goMessageChangeActivity();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#1E88E5"));
        ds.setUnderlineText(true);
    }
}
