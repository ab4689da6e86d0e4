// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView), which no registry
// serves. Written from its callers: a vertical wheel that is dragged or tapped.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the adapter's items in rows, the current one in the middle between two lines. Dragging
 * moves the rows; on release the wheel settles on the row nearest the middle, and a tap on a row
 * moves that row to the middle. Either way the listener is told the new index.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private float dragOffset;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFD5D5D5"));
        rowHeight = (int) (textPaint.getTextSize() * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        dragOffset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Moves the wheel without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** The index (with fraction) shown in the middle while dragging. */
    private float position() {
        float position = currentItem - dragOffset / rowHeight;
        if (!cyclic) {
            position = Math.max(0, Math.min(count() - 1, position));
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        float position = position();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float rowCenter = centerY + (i - position) * rowHeight;
            boolean middle = Math.abs(i - position) < 0.5f;
            textPaint.setColor(middle ? Color.parseColor("#FF2A2A2A") : Color.parseColor("#FFA8A8A8"));
            float baseline = rowCenter - (textPaint.descent() + textPaint.ascent()) / 2;
            // Rows are drawn flat and evenly spaced, unlike the library's wheel, which draws them
            // curved like a drum.
            canvas.drawText(String.valueOf(adapter.getItem(normalize(i))), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    target = currentItem + Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                } else {
                    target = Math.round(position());
                }
                // Jumps straight to the target row, unlike the library's wheel, which keeps
                // turning after a fling and then scrolls smoothly into place.
                settle(target);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(position()));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settle(int target) {
        setCurrentItem(target);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
