/*
 * Sends the password-setting request and relays the outcome to the SetPasswordView. Loading is
 * shown on subscribe. On success the view's registerSuccess runs and then showContent. Each error
 * kind is toasted, followed by showContent, with the subscription held through addSubscribe.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class SetPasswordPresenter extends BaseRxPresenter<SetPasswordContract.SetPasswordView> implements SetPasswordContract.SetPasswordPresenter {
    RegisterApiService apiService;

    public SetPasswordPresenter(RegisterApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void registerSetPass(String idNumber, String phone, String name, String password) {
        // Unlike RegisterPresenter's calls, no fixed leading argument is sent; the four values
        // pass straight through in their declared order.
        addSubscribe(apiService.registerSetPas(idNumber, phone, name, password)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(registerPassBeanBaseBean -> {
                    mView.registerSuccess(registerPassBeanBaseBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable1) {
                        // A null network error is replaced by a fixed network-failure message so
                        // the toast has text.
                        Throwable throwable = throwable1 != null ? throwable1 : new Exception("亲，网络不给力，请检查网络设置");
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }
                }));
    }
}
