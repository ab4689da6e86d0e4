/*
 * Loads one system notice by id through DetailWebViewApiService and passes it to the view, showing
 * loading during the call and content after success.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.signup_module.http.DetailWebViewApiService;

public class DetailsWebViewPresenter extends BaseRxPresenter<DetailsWebViewContract.DetailsWebView> implements DetailsWebViewContract.DetailsWebViewPresenter {
    private DetailWebViewApiService apiService;

    public DetailsWebViewPresenter(DetailWebViewApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getDetail(String id) {
        // The subscription is kept by addSubscribe; failures go to SimpleDealThrowable with the
        // view, so getDetailSuccess and showContent run only on success.
        addSubscribe(apiService.getSystemNoticeById("lnQualificationApi",id)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(s -> {
                    mView.getDetailSuccess(s);
                    mView.showContent();
                },new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
