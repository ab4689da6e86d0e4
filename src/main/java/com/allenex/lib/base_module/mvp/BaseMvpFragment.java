package com.allenex.lib.base_module.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;

/**
 * Fragment with a presenter. The presenter is created and attached in onCreate, before the view
 * exists and so before initView and initData, and detached in onDestroy.
 */
public abstract class BaseMvpFragment<P extends BaseContract.BasePresenter<V>, V extends BaseContract.BaseView> extends BaseEmptyViewFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Nullable
    protected abstract P initPresenter();
}
