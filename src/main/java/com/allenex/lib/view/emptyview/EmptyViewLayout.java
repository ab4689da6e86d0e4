package com.allenex.lib.view.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts the content view into a frame that also holds a loading, an empty and an error view, and
 * shows one of them at a time. The views are built in code so this package needs no resources.
 * The content view must already be in a parent: the frame takes its place and layout params.
 */
public class EmptyViewLayout {

    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private ErrorViewListener errorListener;

    public EmptyViewLayout(Context context, View contentView) {
        this.contentView = contentView;
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout frame = new FrameLayout(context);
        // Same id, so sibling layout rules that name the content still find it.
        frame.setId(contentView.getId());
        frame.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams centre = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = new ProgressBar(context);
        frame.addView(loadingView, centre);
        emptyView = stateText(context, "暂无数据");
        frame.addView(emptyView, new FrameLayout.LayoutParams(centre));
        errorView = stateText(context, "加载失败，点击重试");
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorListener != null) {
                    errorListener.errorButtonListener();
                }
            }
        });
        frame.addView(errorView, new FrameLayout.LayoutParams(centre));
        parent.addView(frame, index, params);
        showContent();
    }

    private static TextView stateText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(15);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public void setErrorListener(ErrorViewListener errorListener) {
        this.errorListener = errorListener;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showDataError() {
        show(errorView);
    }

    private void show(View shown) {
        contentView.setVisibility(shown == contentView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }

    public interface ErrorViewListener {
        /**
         * Called when the error view is tapped.
         */
        void errorButtonListener();
    }
}
