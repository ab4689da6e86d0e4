/*
 * Fetches a system notice through the API service and hands it to the attached view, showing
 * loading while the call runs and content after success.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

public class ApplyNoticePresenter extends BaseRxPresenter<ApplyNoticeContract.ApplyNoticeView> implements ApplyNoticeContract.ApplyNoticePresenter{
    private ApplyNoticeApiService apiService;
    public ApplyNoticePresenter(ApplyNoticeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getSystemNotice(String examType, String noticeType) {
        // The subscription is passed to addSubscribe so the base presenter holds it;
        // "lnQualificationApi" goes first, before the exam and notice types, and failures go to
        // SimpleDealThrowable with the view instead of the success callback.
        addSubscribe(
                apiService.getSystemNotice("lnQualificationApi",examType,noticeType)
                        .compose(RxUtils.simpleTransformer())
                        .doOnSubscribe(disposable -> {mView.showLoading();})
                        .subscribe(bean -> {mView.getSystemNoticeSuccess(bean);mView.showContent();},new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
