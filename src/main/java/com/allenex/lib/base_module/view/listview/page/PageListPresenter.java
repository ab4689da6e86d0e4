package com.allenex.lib.base_module.view.listview.page;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the page number of a paged list. The requests read it through getCurrentPage when they
 * are built, so refresh and load-more may build the same request.
 */
public abstract class PageListPresenter<T, V extends PageContract.PageListView<T>> extends BaseRxPresenter<V> {

    private int currentPage = 1;

    private Disposable loadMoreDisposable;

    public PageListPresenter() {
    }

    /**
     * The request for page 1.
     */
    public abstract Observable<PageInterface<T>> requestObservable();

    /**
     * The request for page getCurrentPage(), already moved on by one.
     */
    public abstract Observable<PageInterface<T>> requestLoadMoreObservable();

    public int getCurrentPage() {
        return currentPage;
    }

    public void refresh() {
        // A load-more still running would append its older page after the new page 1.
        if (loadMoreDisposable != null && !loadMoreDisposable.isDisposed()) {
            removeSubscribe(loadMoreDisposable);
            mView.loadMoreFail();
        }
        currentPage = 1;
        addSubscribe(requestObservable().subscribe(
                page -> mView.refreshData(page.getList()),
                e -> {
                    mView.refreshFail();
                    new RxUtils.SimpleDealThrowable(mView).accept(e);
                }));
    }

    public void loadMore() {
        currentPage++;
        addSubscribe(loadMoreDisposable = requestLoadMoreObservable().subscribe(
                page -> mView.loadMoreData(page.getList()),
                e -> {
                    // The page was not loaded, so the next load-more asks for it again.
                    currentPage--;
                    mView.loadMoreFail();
                    new RxUtils.SimpleToastThrowable(mView).accept(e);
                }));
    }
}
