package com.allenex.lib.base_module.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter that holds its view and the subscriptions of its requests, all disposed when the view
 * detaches.
 */
public class BaseRxPresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // clear, not dispose: the presenter can be attached again and take new subscriptions.
        mCompositeDisposable.clear();
        this.mView = null;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes one subscription and forgets it. A null disposable is ignored.
     */
    protected void removeSubscribe(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.remove(disposable);
        }
    }
}
