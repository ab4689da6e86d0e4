/*
 * Draws the normal TextView text first, then draws scrollText on top at the current offset. Each
 * onDraw moves the offset left by STEP and schedules the next draw after FRAME milliseconds, so
 * the animation repeats itself while scrollText is non-empty and the view keeps being drawn.
 * setScrollText resets the offset and starts the loop.
 */
package com.allenex.lib.signup_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 首页浮窗文字：setText显示静止的短文字，setScrollText显示从右向左循环滚动的长文字。
 * 两者互不覆盖，滚动文字为空时只显示静止文字。
 */
public class ScrollTextView extends AppCompatTextView {
    /** 每帧移动的像素和帧间隔（毫秒） */
    private static final float STEP = 2f;
    /**
     * A frame every 30 ms is about 33 frames a second; at 2 px a frame, the text moves about 67 px
     * each second.
     */
    private static final long FRAME = 30;
    private String scrollText = "";
    private float offset;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null becomes "", which stops the loop at the next draw. Called before layout, getWidth is 0,
     * so the text starts at the left edge instead of entering from the right.
     */
    public void setScrollText(String text) {
        scrollText = text == null ? "" : text;
        // 从控件右边缘开始滚入
        offset = getWidth();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(scrollText)) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float width = paint.measureText(scrollText);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the font box vertically. Example: height 100, top -30, bottom 8 give (100 - 8 +
        // 30) / 2 = 61.
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        canvas.drawText(scrollText, getPaddingLeft() + offset, baseline, paint);
        // The offset moves after the text is drawn, so the first frame shows the starting
        // position.
        offset -= STEP;
        // 整段移出左边缘后从右边缘重新开始
        if (offset < -width) {
            offset = getWidth();
        }
        // Drawing schedules the next frame, which keeps the animation running.
        postInvalidateDelayed(FRAME);
    }
}
