package com.allenex.lib.base_module.core;

/**
 * What every screen supplies to its base class: the layout to inflate, then the views to bind and
 * the data to load, called in that order.
 */
public interface IBaseView {
    int getLayoutId();

    void initView();

    void initData();
}
