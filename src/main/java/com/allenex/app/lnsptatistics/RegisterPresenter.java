/*
 * Turns registration-screen requests into RxJava calls on RegisterApiService and reports the
 * results to the RegisterView. Each method follows the same pipeline: build the request, apply the
 * RxUtils transformers, show loading on subscribe, hand the response to the matching view
 * callback, then restore content. Subscriptions go through addSubscribe, so the base presenter
 * holds them. Errors are split by a DealThrowable into network, data and other cases, and each
 * case is toasted before content is restored.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

public class RegisterPresenter extends BaseRxPresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    /**
     * Set only by the constructor, and every request method calls through it, so building the
     * presenter with null makes the first request throw a NullPointerException.
     */
    private RegisterApiService apiService;

    public RegisterPresenter(RegisterApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void register(String idNumber, String phone, String name, String pass, String key, String verifycode, String utoken) {

        // Sends the fixed leading argument "webAuthAdmin", then the seven caller values in their
        // declared order. checkResponseResult is composed before supportSchedulers, so it sees the
        // response first.
        addSubscribe(apiService.newRegister("webAuthAdmin", idNumber, phone, name, pass, key, verifycode, utoken)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(registerBean -> {
                    // The view gets the data before showContent is called, so a callback that
                    // starts another screen runs while loading is still displayed.
                    mView.registerSuccess(registerBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable1) {
                        // The network branch may receive null, so it substitutes an exception with
                        // a fixed network-failure message, which gives getMessage text to toast.
                        Throwable throwable = throwable1 != null ? throwable1 : new Exception("亲，网络不给力，请检查网络设置");
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        // Data and other errors toast the throwable's own message unchanged.
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }
                }

                ));

    }

    @Override
    public void getRegisterCode(String idNumber, String phone) {
        // Sends only the ID number and phone, after the same leading argument as register.
        addSubscribe(apiService.getRegisterCode("webAuthAdmin", idNumber, phone)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(codeBean -> {
                    mView.getRegisterCodeSuccess(codeBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable1) {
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

    @Override
    public void newlogin(String image, String idNumber, String phone, String name, String pass, String key, String verifycode) {
        // No checkResponseResult step here: the view receives the raw TokenBean. Any status check
        // on it is left to newloginSuccess.
        addSubscribe(apiService.newlogin("webAuthAdmin", image, idNumber, phone, name, pass, key, verifycode)
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(tokenBean -> {
                    mView.newloginSuccess(tokenBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable) {
                        // Same null guard as the other network branches, so the toast always has a
                        // message.
                        Throwable netThrowable = throwable != null ? throwable : new Exception("亲，网络不给力，请检查网络设置");
                        Utils.commonToast(netThrowable.getMessage());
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
                })
        );
    }

    @Override
    public void selectPerson(String idNumber, String phone) {
        // Sends "lnPersonApi" as the leading argument, while the other three requests send
        // "webAuthAdmin".
        addSubscribe(apiService.selectPerson("lnPersonApi", idNumber, phone)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(selectPersonBean -> {
                    mView.selectPersonSuccess(selectPersonBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable throwable1) {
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
