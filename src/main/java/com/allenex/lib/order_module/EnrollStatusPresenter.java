/*
 * Runs two requests through EnrollStatusApiService: a status lookup by ID number, and a repeat
 * enrollment by ID number and exam type. Both requests pass through the RxUtils transformer and
 * show loading when subscribed. Each is registered with addSubscribe. On success, each hands its
 * bean to the matching view callback and then calls showContent. Errors go to SimpleDealThrowable
 * with the view.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.EnrollStatusApiService;

public class EnrollStatusPresenter extends BaseRxPresenter<EnrollStatusContract.EnrollStatusView> implements EnrollStatusContract.EnrollStatusPresenter {
    private EnrollStatusApiService apiService;

    public EnrollStatusPresenter(EnrollStatusApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String idNumber) {
        // The status bean is passed on even when its code is not 1; EnrollStatusActivity checks
        // the code itself.
        addSubscribe(apiService.bmInformation("lnQualificationApi",idNumber)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getDataSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }

    /**
     * 报名接口
     * @param idNumber
     * @param examType
     */
    @Override
    public void repeatBmInfo(String idNumber, String examType) {
        // Only the view callback differs from getData. The reply goes to getRepeatBmSuccess, which
        // closes the activity.
        addSubscribe(apiService.repeatBmInfo("lnQualificationApi",idNumber,examType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getRepeatBmSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView))
        );
    }
}
