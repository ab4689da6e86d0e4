// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no
// registry serves. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** The header height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh; the listener is called on the next main-loop turn. False if already refreshing. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();
}
