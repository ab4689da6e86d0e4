package com.allenex.lib.base_module.mvp;

import com.allenex.lib.base_module.core.BaseEmptyView;

/**
 * The view and presenter roles every screen contract extends.
 */
public interface BaseContract {

    interface BaseView extends BaseEmptyView {
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);

        void detachView();
    }
}
