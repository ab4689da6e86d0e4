package com.allenex.lib.base_module.view.listview.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.mvp.BaseMvpFragment;
import com.allenex.lib.base_module.utils.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list: pull down to reload page 1, scroll to the end to load the next page. Subclasses
 * supply the presenter with the two requests, the row layout and how a row is bound.
 */
public abstract class BasePageFragment<T, V extends PageContract.PageListView<T>>
        extends BaseMvpFragment<PageListPresenter<T, V>, V> implements PageContract.PageListView<T> {

    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private boolean isLoadingMore;
    // Cleared when a page comes back empty, set again by each refresh.
    private boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_page;
    }

    protected abstract int getItemLayout();

    protected abstract void convertItem(BaseViewHolder helper, T item);

    /**
     * Space between rows, in pixels.
     */
    protected int getSpaces() {
        return 0;
    }

    @Override
    public void initView() {
        mRefreshLayout = mView.findViewById(R.id.base_srl_BasePageFragment);
        RecyclerView recyclerView = mView.findViewById(R.id.base_rv_BasePageFragment);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getSpaces()));
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayout(), null) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                convertItem(helper, item);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.refresh());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        initEmptyViewLayout(mRefreshLayout);
    }

    /**
     * Shows the refresh spinner and loads page 1.
     */
    public void autoRefresh() {
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    /**
     * Loads the next page, unless one is loading, page 1 is loading, or the last page was empty.
     */
    void loadMore() {
        if (isLoadingMore || !hasMore || mRefreshLayout.isRefreshing()) {
            return;
        }
        isLoadingMore = true;
        mPresenter.loadMore();
    }

    @Override
    public void refreshData(List<T> list) {
        mRefreshLayout.setRefreshing(false);
        // A copy: the adapter keeps the list it is given and adds the next pages to it.
        mAdapter.setNewData(list == null ? null : new ArrayList<>(list));
        hasMore = !mAdapter.getData().isEmpty();
        if (hasMore) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void loadMoreData(List<T> list) {
        isLoadingMore = false;
        if (list == null || list.isEmpty()) {
            hasMore = false;
        } else {
            mAdapter.addData(list);
        }
    }

    @Override
    public void refreshFail() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFail() {
        isLoadingMore = false;
    }

    /**
     * A tap on the error view loads page 1 again.
     */
    @Override
    public void errorButtonListener() {
        autoRefresh();
    }
}
