/*
 * Loads one application record's details through ApplyRecorderDetailsApiService and hands the
 * result to the attached view.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.ApplyRecorderDetailsApiService;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class ApplyRecorderDetailsPresenter extends BaseRxPresenter<ApplyRecorderDetailsContract.ApplyRecorderDetailsView> implements ApplyRecorderDetailsContract.ApplyRecorderDetailsPresenter {

    private ApplyRecorderDetailsApiService apiService;

    public ApplyRecorderDetailsPresenter(ApplyRecorderDetailsApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String id) {
        // The subscription is passed to BaseRxPresenter's addSubscribe. The loading view is shown
        // on subscribe, and on success the bean is delivered before showContent. Any error goes to
        // SimpleDealThrowable, built with the view.
        addSubscribe(apiService.mApplyDetail(id)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(applyRecorderDetailsBean -> {
                    mView.getDataSuccess(applyRecorderDetailsBean);
                    mView.showContent();
                },new RxUtils.SimpleDealThrowable(mView)));
    }
}
