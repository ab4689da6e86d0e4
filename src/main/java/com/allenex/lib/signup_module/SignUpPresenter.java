/*
 * Drives the network calls of the sign-up home screen. Each method sends one SignUpHomeApiService
 * request, composes it with RxUtils.simpleTransformer, passes the bean to the matching SignUpView
 * callback and then calls showContent. Subscriptions are registered through addSubscribe from
 * BaseRxPresenter. Only validUserStatus and getAptitudeInfo show loading when subscribed; the
 * banner, login-id and floating-notice calls run without it.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.http.SignUpHomeApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SignUpPresenter extends BaseRxPresenter<SignUpContract.SignUpView> implements SignUpContract.SignUpPresenter {
    private SignUpHomeApiService apiService;

    public SignUpPresenter(SignUpHomeApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void findPBannerPhotos() {
        // No showLoading here, so the banner loads without a loading state; failures go to
        // SimpleDealThrowable.
        addSubscribe(apiService.findPBannerPhotos("lnQualificationApi")
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    mView.findPBannerPhotosSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void successLogin(String idNumber, String userName) {
        // The result feeds SignUpActivity.successLoginSuccess, which stores the exam user id that
        // a later getAptitudeInfo call reads.
        addSubscribe(apiService.successLogin("lnQualificationApi", idNumber, userName)
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    mView.successLoginSuccess(bean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void validUserStatus(String idNumber, String examType) {
        addSubscribe(apiService.validUserStatus("lnQualificationApi", idNumber, examType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(bean -> {
                    mView.validUserStatusSuccess(bean);
                    mView.showContent();

                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void getAptitudeInfo(String examUserId, String examType) {
        // Same request and handling as PromiseBookPresenter.getAptitudeInfo, written with
        // anonymous Consumer classes instead of lambdas.
        addSubscribe(apiService.canSignup("lnQualificationApi", examUserId, examType)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .subscribe(new Consumer<AptitudeAuditBean>() {
                    @Override
                    public void accept(AptitudeAuditBean bean) throws Exception {
                        mView.getAptitudeInfoSuccess(bean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void floatWindow() {
        // The only request here made without the "lnQualificationApi" argument that the other
        // calls pass.
        addSubscribe(apiService.floatWindow()
                .compose(RxUtils.simpleTransformer())
                .subscribe(bean -> {
                    mView.floatWindowSuccess(bean);
                    mView.showContent();

                }, new RxUtils.SimpleDealThrowable(mView)));
    }
}
