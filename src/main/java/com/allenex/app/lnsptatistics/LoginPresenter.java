/*
 * Sends the four login-screen requests through the injected API service and reports the results to
 * the attached view. Each method builds one Rx chain: call the service, in most cases check the
 * response, apply schedulers, and show loading on subscribe. On success the chain hands the bean
 * to the view's matching callback and then restores content. Errors go to an anonymous
 * DealThrowable whose three branches each toast a message and call showContent, so loading is
 * cleared there too. mView must be attached before any call, because every callback dereferences
 * it.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class LoginPresenter extends BaseRxPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    private LoginApiService apiService;
    private int submitTime = 0;

    /**
     * Every request method below goes through this single service instance supplied by the caller.
     */
    public LoginPresenter(LoginApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void login(String userName, String password, String appKey) {
        // The credentials are passed unchanged. checkResponseResult is composed ahead of
        // supportSchedulers, so the reply is checked before delivery, and the view receives the
        // whole BaseBean wrapper rather than just its payload.
        addSubscribe(apiService.login(userName, password, appKey)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    // The view gets the data before showContent runs, so it can act on the result
                    // while the loading state set on subscribe is still showing.
                    mView.loginSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        // This branch tolerates a null e by wrapping a fixed fallback message in a
                        // new Exception, so getMessage has something to return instead of throwing
                        // a NullPointerException.
                        Utils.commonToast((e == null ? new Exception("\u4eb2\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e") : e).getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        // Unlike netError, this branch and otherError call e.getMessage() with no
                        // null guard, so they need a non-null throwable.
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

    @Override
    public void newlogin(String account, String password, String deviceInfo, String groupId, String curRole, String appKey, String deviceId) {
        // The fixed "webAuthAdmin" value goes before the seven caller values. No
        // checkResponseResult step is composed here, so the TokenBean reaches newloginSuccess
        // without that check and without a BaseBean wrapper.
        addSubscribe(apiService.newlogin("webAuthAdmin", account, password, deviceInfo, groupId, curRole, appKey, deviceId)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.newloginSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        Utils.commonToast((e == null ? new Exception("\u4eb2\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e") : e).getMessage());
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

    @Override
    public void selectPerson(String mobile, String userId) {
        // The fixed first argument here is "lnPersonApi", not the "webAuthAdmin" that newlogin and
        // isDalian use. Apart from that, the chain matches login, including the response check.
        addSubscribe(apiService.selectPerson("lnPersonApi", mobile, userId)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.selectPersonSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        Utils.commonToast((e == null ? new Exception("\u4eb2\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e") : e).getMessage());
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

    @Override
    public void isDalian(String account, String password) {
        // Only the account and password are sent, with the fixed "webAuthAdmin" value; success and
        // error handling are identical to login.
        addSubscribe(apiService.isDalian("webAuthAdmin", account, password)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.isDalianSuccess(bean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        Utils.commonToast((e == null ? new Exception("\u4eb2\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e") : e).getMessage());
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
