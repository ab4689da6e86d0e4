/*
 * Fetches the hotline bean through MyOrderApiService, shows loading when the request is
 * subscribed, and passes the result to getHotlineSuccess before showing content. Errors go to
 * SimpleDealThrowable with the view.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.MyOrderApiService;

public class HotlinePresenter extends BaseRxPresenter<HotlineContract.HotlineView> implements HotlineContract.HotlinePresenter {
    private MyOrderApiService apiService;

    public HotlinePresenter(MyOrderApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getHotline() {
        // Unlike the other requests in this module, it sends no ID number, only the fixed first
        // argument.
        addSubscribe(apiService.getHotline("lnQualificationApi")
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getHotlineSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
