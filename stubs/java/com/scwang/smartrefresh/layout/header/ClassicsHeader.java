// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), which
// no registry serves. A text line built in code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A header that tells the state in words.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FF666666"));
        onStateChanged(STATE_PULL_DOWN);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == STATE_REFRESHING) {
            setText("正在刷新...");
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            setText("释放立即刷新");
        } else {
            setText("下拉可以刷新");
        }
    }
}
