/*
 * Sends the haveRead request through the given Retrofit service. It shows loading on subscribe and
 * content on success, ignores the response body, and sends failures to SimpleToastThrowable.
 * addSubscribe leaves the subscription with the base presenter.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.ApplyRecordApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class ApplyRecordPresenter extends BaseRxPresenter<ApplyRecordContract.ApplyRecordView> implements ApplyRecordContract.ApplyRecordPresenter {
    private ApplyRecordApiService apiService;
    public ApplyRecordPresenter(ApplyRecordApiService apiService){
        this.apiService=apiService;
    }
    @Override
    public void haveRead() {
        addSubscribe(apiService.haveRead().compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .subscribe(result -> {
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
