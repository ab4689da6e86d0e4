/*
 * Sends an ID-number and phone-number request and a verification-code request for
 * ForgetPasswordContract's view. forgetPassWordMessage uses the same loading state and three-way
 * error split as the reset step. getVerifyCode takes the shorter path through simpleTransformer
 * and SimpleToastThrowable. Both subscriptions go to addSubscribe.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.http.RegisterApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends BaseRxPresenter<ForgetPasswordContract.ForgetPasswordView> implements ForgetPasswordContract.ForgetPasswordPresenter {
    RegisterApiService apiService;

    public ForgetPasswordPresenter(RegisterApiService apiService){
        this.apiService = apiService;
    }

    @Override
    public void forgetPassWordMessage(String idNumber, String phoneNumber) {
        // "webAuthAdmin" is a fixed first argument; loading starts on subscribe and is cleared by
        // showContent on success and in every error branch.
        Disposable disposable = apiService.forgetPassowrdMessage("webAuthAdmin", idNumber, phoneNumber)
                .compose(RxUtils.checkResponseResult())
                .compose(RxUtils.supportSchedulers())
                .doOnSubscribe(disposable1 -> {
                    mView.showLoading();
                })
                .subscribe(forgetPasswordListBeanBaseBean -> {
                    mView.forgetPassWordMessageSuccess(forgetPasswordListBeanBaseBean);
                    mView.showContent();
                },new RxUtils.DealThrowable(mView){
                    @Override
                    protected void netError(Throwable throwable) {
                        // A null throwable gets a fixed network message before the toast.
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

    @Override
    public void getVerifyCode() {
        // This call never calls showLoading, yet showContent is still called on success; errors go
        // to SimpleToastThrowable.
        addSubscribe(apiService.verifyCode("webAuthAdmin")
                .compose(RxUtils.simpleTransformer())
                .subscribe(verifyBean -> {
                    mView.getVerifyCodeSuccess(verifyBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
