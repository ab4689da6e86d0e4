/*
 * Runs two requests through ApplyNoticeApiService for a PromiseBookView: an eligibility check by
 * exam user id and exam type, and a system notice lookup by user id and exam type. Each request
 * shows loading when subscribed, passes the result to the matching view callback and then calls
 * showContent. Errors go to an RxUtils throwable handler built with the view.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

public class PromiseBookPresenter extends BaseRxPresenter<PromiseBookContract.PromiseBookView> implements PromiseBookContract.PromiseBookPresenter {

    private ApplyNoticeApiService apiService;

    public PromiseBookPresenter(ApplyNoticeApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getAptitudeInfo(String examUserId, String examType) {
        addSubscribe(apiService.canSignup("lnQualificationApi", examUserId,examType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getAptitudeInfoSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void getSystemNotice(String userId, String examType) {
        // Unlike getAptitudeInfo, failures here go to SimpleDealThrowable rather than
        // SimpleToastThrowable.
        addSubscribe(apiService.getSystemNotice("lnQualificationApi",userId,examType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getSystemNoticeSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
