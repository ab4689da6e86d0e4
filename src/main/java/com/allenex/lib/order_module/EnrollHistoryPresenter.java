/*
 * Fetches enrollment history through EnrollHistoryApiService and hands the bean to the view. The
 * request runs through the shared RxUtils transformer. Loading is shown when the request is
 * subscribed, and content is shown after a success. The subscription is registered with
 * addSubscribe.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.EnrollHistoryApiService;

public class EnrollHistoryPresenter extends BaseRxPresenter<EnrollHistoryContract.EnrollHistoryView> implements EnrollHistoryContract.EnrollHistoryPresenter {
    private EnrollHistoryApiService apiService;

    public EnrollHistoryPresenter(EnrollHistoryApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getData(String idNumber) {
        // Failures go to SimpleToastThrowable here, while the other presenters in this module use
        // SimpleDealThrowable.
        addSubscribe(apiService.enrollHistory("lnQualificationApi",idNumber)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.getDataSuccess(bean);
                    // showContent runs after getDataSuccess, so the adapter is already set when
                    // the content is shown.
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView))
        );
    }

}
