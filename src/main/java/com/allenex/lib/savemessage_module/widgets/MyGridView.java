/*
 * A GridView that exposes whether it is between a measure pass and the layout that follows.
 * isOnMeasure turns true when onMeasure starts and false when onLayout starts, so code that runs
 * during either pass can read the public flag to tell them apart.
 */
package com.allenex.lib.savemessage_module.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The flag is set before calling super in both passes, so it already holds the new value while the
 * framework does its measuring or laying out.
 */
public class MyGridView extends GridView{
    public boolean isOnMeasure;
    public MyGridView(Context context){
        super(context);
    }
    public MyGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public MyGridView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
