package com.allenex.lib.base_module.core;

/**
 * View states a presenter can switch a screen to.
 */
public interface BaseEmptyView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showDataError(String errMsg);

    void showNetError(String errMsg);

    void showToast(String Tip);

    /**
     * Shows the waiting dialog over the current content.
     */
    void showWaiting();
}
