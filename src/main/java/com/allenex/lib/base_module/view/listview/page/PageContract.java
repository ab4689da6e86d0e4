package com.allenex.lib.base_module.view.listview.page;

import com.allenex.lib.base_module.mvp.BaseContract;

import java.util.List;

/**
 * The view side of a paged list, fed by PageListPresenter.
 */
public interface PageContract {

    interface PageListView<T> extends BaseContract.BaseView {
        /**
         * Rows of page 1, replacing what the list showed.
         */
        void refreshData(List<T> list);

        /**
         * Rows of the next page, appended. An empty list means there are no more pages.
         */
        void loadMoreData(List<T> list);

        void refreshFail();

        void loadMoreFail();
    }
}
