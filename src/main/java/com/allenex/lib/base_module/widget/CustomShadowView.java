/*
 * Draws a white rounded rectangle with a soft grey shadow behind whatever children this frame
 * layout holds. The constructor sets up the paint once, and each dispatchDraw paints the rectangle
 * before the children, so the children always sit on top of it.
 */
package com.allenex.lib.base_module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CustomShadowView extends FrameLayout {
    private Paint mPaint = new Paint();
    private RectF rect;

    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // Blur radius 5 with zero x and y offset, so the shadow spreads evenly on all four sides.
        mPaint.setShadowLayer(5, 0, 0, Color.parseColor("#565656"));
        // Software rendering lets the paint's shadow layer appear under a shape, not only under
        // text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw shadow at first
        rect = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
        // The rectangle is inset 3 px on every side, which leaves room for the blur inside the
        // view bounds, and has 10 px corner radii; for a 100x50 view it spans (3,3) to (97,47).
        canvas.drawRoundRect(rect, 10, 10, mPaint);
        super.dispatchDraw(canvas);
    }
}
