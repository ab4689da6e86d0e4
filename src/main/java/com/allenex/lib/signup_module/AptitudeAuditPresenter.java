/*
 * Loads a user's qualification info through the canSignup endpoint and reports it to the view,
 * showing a loading state while the call runs.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.http.ApplyNoticeApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AptitudeAuditPresenter extends BaseRxPresenter<AptitudeAuditContract.AptitudeAuditView> implements AptitudeAuditContract.AptitudeAuditPresenter{
    private ApplyNoticeApiService apiService;
    public AptitudeAuditPresenter(ApplyNoticeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAptitudeInfo(String userId, String eaxmType) {
        // The subscription is passed to addSubscribe; failures go to SimpleToastThrowable with the
        // view, not the SimpleDealThrowable used by the notice presenters, and the success
        // consumer runs only for a delivered bean.
        addSubscribe(
                apiService.canSignup("lnQualificationApi",userId,eaxmType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, before any result, so loading shows
                        // for the whole call.
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<AptitudeAuditBean>() {
                    @Override
                    public void accept(AptitudeAuditBean bean) throws Exception {
                        // The view gets the data before showContent, so its list is already filled
                        // when the content state appears.
                        mView.getAptitudeInfoSuccess(bean);
                        mView.showContent();
                    }
                },new RxUtils.SimpleToastThrowable(mView))
        );
    }

}
