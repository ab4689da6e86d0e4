/*
 * Sends the change-password request through LoginApiService using RxJava and reports back to the
 * view. The loading state is shown when the request is subscribed. Every outcome, success or one
 * of three error kinds, ends by restoring the content view.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class ChangePasswordPresenter extends BaseRxPresenter<ChangePasswordContract.ChangePasswordView> implements ChangePasswordContract.ChangePasswordPresenter {
    LoginApiService apiService;

    public ChangePasswordPresenter(LoginApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void changePassword(String idCard, String password, String newPassword) {
        // addSubscribe hands the disposable to the base presenter. The request's first argument is
        // the fixed string "webAuthAdmin", ahead of the ID number and the two passwords.
        addSubscribe(apiService.changePassword("webAuthAdmin",idCard, password, newPassword)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // The view receives the bean first and only then is the content restored. By
                    // that point changePasswordSuccess may already have finished the activity.
                    mView.changePasswordSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        // A null network error is replaced with a default "poor network" message,
                        // so the toast always has text to show.
                        if (null == e)
                            e = new Exception("亲，网络不给力，请检查网络设置");
                        Utils.commonToast(e.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        mView.showContent();
                    }
                }));
    }

}
