/*
 * Sends the reset step's two requests through RegisterApiService and reports back to the view.
 * Both methods build the same RxJava chain: the response passes through checkResponseResult, then
 * the scheduler transformer; loading is shown on subscribe, and a result goes to the matching view
 * callback before showContent. DealThrowable splits failures into network, data and other errors,
 * and each branch toasts a message and calls showContent to end the loading state. Each
 * subscription is handed to addSubscribe from BaseRxPresenter.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordNextPresenter extends BaseRxPresenter<ForgetPasswordNextContract.ForgetPasswordNextView> implements ForgetPasswordNextContract.ForgetPasswordNextPresenter {
    /**
     * Set once in the constructor; the activity passes a service created by Retrofit.
     */
    RegisterApiService apiService;

    public ForgetPasswordNextPresenter(RegisterApiService apiService){
        this.apiService = apiService;
    }

    @Override
    public void forgetPassWordRestPassword(String userNav, String userName, String userMobile, String restPassword,String code) {

        // "webAuthAdmin" is a fixed first argument; the other values are forwarded in the
        // contract's order.
        Disposable disposable = apiService.forgetPassWordResetPassWord("webAuthAdmin", userNav, userName, userMobile, restPassword,code)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable1 -> {
                    // Runs when the chain is subscribed, so loading is visible for the whole call.
                    mView.showLoading();
                })
                .subscribe(forgetPasswordResetBeanBaseBean -> {
                    mView.forgetPassWordRestPasswordSyccess(forgetPasswordResetBeanBaseBean);
                    // The view callback runs first, then showContent ends the loading state.
                    mView.showContent();
                },new RxUtils.DealThrowable(mView){
                    @Override
                    protected void netError(Throwable throwable) {
                        // A null throwable is replaced with a fixed network message, so the toast
                        // always has text.
                        Throwable throwableNew = throwable == null ? new Exception("亲，网络不给力，请检查网络设置") : throwable;
                        Utils.commonToast(throwableNew.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void dataError(Throwable throwable) {
                        // Data and other errors both toast the throwable's own message.
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }

                    @Override
                    protected void otherError(Throwable throwable) {
                        Utils.commonToast(throwable.getMessage());
                        mView.showContent();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getRegisterCode(String mobileNum, String type) {
        // Same chain as the reset request; type is forwarded unchanged, and the activity sends
        // "3".
        Disposable disposable = apiService.getRegisterCode("webAuthAdmin", mobileNum, type)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable1 -> {
                    mView.showLoading();
                })
                .subscribe(registerCodeBeanBaseBean -> {
                    mView.getRegisterCodeSuccess(registerCodeBeanBaseBean);
                    mView.showContent();
                },new RxUtils.DealThrowable(mView){
                    @Override
                    protected void netError(Throwable throwable) {
                        Throwable throwableNew = throwable == null ? new Exception("亲，网络不给力，请检查网络设置") : throwable;
                        Utils.commonToast(throwableNew.getMessage());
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
                });
        addSubscribe(disposable);
    }
}
