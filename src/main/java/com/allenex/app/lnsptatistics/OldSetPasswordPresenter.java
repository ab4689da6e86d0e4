/*
 * Sends the password-setting and verification-code requests for the set-password screen through
 * LoginApiService and returns the results to the attached view. Both methods follow the same
 * pattern. The request passes through RxUtils.checkResponseResult and supportSchedulers, the view
 * enters loading on subscribe, and the subscription is registered with addSubscribe. Success goes
 * to the matching view callback. Failures are split by RxUtils.DealThrowable into network, data
 * and other errors, and each handler toasts the message. Every path ends with showContent, which
 * leaves the loading state.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.OldSetPasswordBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;

public class OldSetPasswordPresenter extends BaseRxPresenter<OldSetPasswordContract.OldSetPasswordView> implements OldSetPasswordContract.OldSetPasswordPresenter {
    /**
     * Package-private service set once by the constructor and used by both requests.
     */
    LoginApiService apiService;

    public OldSetPasswordPresenter(LoginApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void oldSetPassword(String userName, String idCard, String mobile, String verifyCode, String mobileCode) {
        // Arguments are forwarded in the order they arrive, so whatever the activity puts into
        // verifyCode and mobileCode reaches the service unchanged.
        addSubscribe(apiService.oldSetPassword(userName, idCard, mobile, verifyCode, mobileCode)
                .compose(RxUtils.<BaseBean<OldSetPasswordBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<OldSetPasswordBean>>supportSchedulers())
                .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                .subscribe((BaseBean<OldSetPasswordBean> t) -> {
                    mView.oldSetPasswordSuccess(t);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable t) {
                        // A null throwable is swapped for an exception carrying a network-problem
                        // message, so getMessage below has something to show.
                        if (t == null) {
                            t = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(t.getMessage());
                        mView.showContent();

                    }

                    @Override
                    protected void dataError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        mView.showContent();

                    }

                    @Override
                    protected void otherError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        mView.showContent();

                    }
                }));
    }

    @Override
    public void getRegisterCode(String mobile, String type) {
        // The fixed "webAuthAdmin" value is sent first, followed by the caller's phone number and
        // type.
        addSubscribe(apiService.getRegisterCode("webAuthAdmin", mobile, type)
                .compose(RxUtils.<BaseBean<RegisterCodeBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<RegisterCodeBean>>supportSchedulers())
                .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                .subscribe((BaseBean<RegisterCodeBean> t) -> {
                    mView.getRegisterCodeSuccess(t);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable t) {
                        // Same null fallback as in oldSetPassword, so the toast always gets a
                        // message.
                        if (t == null) {
                            t = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(t.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        mView.showContent();

                    }

                    @Override
                    protected void otherError(Throwable t) {
                        Utils.commonToast(t.getMessage());
                        mView.showContent();

                    }
                }));
    }
}
