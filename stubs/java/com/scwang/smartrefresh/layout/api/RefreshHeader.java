// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which no
// registry serves.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The view shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    int STATE_PULL_DOWN = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;

    @NonNull
    View getView();

    /** One of the STATE_ constants. */
    void onStateChanged(int state);
}
