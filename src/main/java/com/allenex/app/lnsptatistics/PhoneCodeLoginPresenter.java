/*
 * Runs the phone-code login screen's four network requests and reports each result back to the
 * view. Each public method calls LoginApiService with a fixed leading string and the caller's
 * arguments, runs the stream through RxUtils transformers, and shows loading when subscribed. On
 * success it gives the response to a matching view callback and then restores content. The
 * RxUtils.DealThrowable subclass sorts failures into network, data and other errors; every branch
 * toasts the message and calls showContent so the loading state is cleared. Each subscription is
 * registered with addSubscribe on BaseRxPresenter.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class PhoneCodeLoginPresenter extends BaseRxPresenter<PhoneCodeLoginContract.PhoneCodeLoginView> implements PhoneCodeLoginContract.PhoneCodeLoginPresenter {

    /**
     * Set once by the constructor and shared by all four requests.
     */
    LoginApiService apiService;

    public PhoneCodeLoginPresenter(LoginApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getRegisterCode(String phone, String sign) {
        // checkResponseResult is composed ahead of supportSchedulers, so responses it turns into
        // errors reach the DealThrowable branches rather than getRegisterCodeSuccess.
        addSubscribe(apiService.getRegisterCode("webAuthAdmin", phone, sign)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe((disposable) -> mView.showLoading())
                .subscribe((baseBeanBaseData -> {
                    // The view gets the data before showContent, so it can update fields while
                    // loading is still shown.
                    mView.getRegisterCodeSuccess(baseBeanBaseData);
                    mView.showContent();
                }), new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        // netError can receive null; a fixed network-unavailable message is put in
                        // its place so getMessage below has a non-null exception to read.
                        if (e == null) {
                            e = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(e.getMessage());
                        // The qualifier picks the presenter's own view field from inside the
                        // anonymous DealThrowable subclass.
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        // Unlike netError, this branch does no null substitution and toasts
                        // whatever message the exception carries.
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }
                }));
    }

    @Override
    public void getPhoneNum(String account, String sign) {
        // Same chain as getRegisterCode: result check, then schedulers, then loading, with the
        // response passed to getPhoneNumSuccess.
        addSubscribe(apiService.getPhoneNum("webAuthAdmin", account, sign)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe((disposable) -> mView.showLoading())
                .subscribe((baseBeanBaseData -> {
                    mView.getPhoneNumSuccess(baseBeanBaseData);
                    mView.showContent();
                }), new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        // Same null fallback as in getRegisterCode, so a null network error still
                        // yields a toast text.
                        if (e == null) {
                            e = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }
                }));
    }

    @Override
    public void newlogin(String account, String password, String saveLogin, String canUseAppType, String appVersion, String channel, String changeUserId) {
        // This chain has no checkResponseResult step, so every response the service emits reaches
        // newloginSuccess unchecked, and any handling of failed result codes falls to the view.
        addSubscribe(apiService.newlogin("webAuthAdmin", account, password, saveLogin, canUseAppType, appVersion, channel, changeUserId)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe((disposable) -> mView.showLoading())
                .subscribe((baseBeanBaseData -> {
                    mView.newloginSuccess(baseBeanBaseData);
                    mView.showContent();
                }), new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        if (e == null) {
                            // Only network failures get the fallback text here; data and other
                            // errors toast their own messages.
                            e = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }
                }));
    }

    @Override
    public void selectPerson(String account, String sign) {
        // This request alone passes "lnPersonApi" as the leading argument; the other three pass
        // "webAuthAdmin".
        addSubscribe(apiService.selectPerson("lnPersonApi", account, sign)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe((disposable) -> mView.showLoading())
                .subscribe((baseBeanBaseData -> {
                    // The checked response goes to selectPersonSuccess before loading is cleared.
                    mView.selectPersonSuccess(baseBeanBaseData);
                    mView.showContent();
                }), new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable e) {
                        if (e == null) {
                            e = new Exception("亲，网络不给力，请检查网络设置");
                        }
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable e) {
                        Utils.commonToast(e.getMessage());
                        // As in every branch, showContent runs after the toast, so the view leaves
                        // its loading state on success and on each error path.
                        PhoneCodeLoginPresenter.this.mView.showContent();
                    }
                }));
    }
}
