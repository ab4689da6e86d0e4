/*
 * Runs the old-account login and verification-code requests through LoginApiService and hands the
 * outcomes to the attached view. Each method builds an Rx chain and registers it with addSubscribe
 * from BaseRxPresenter. On completion the chain either passes the result to a view callback or
 * shows a toast, and every path then returns the view to its content state.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.OldLoginBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.app.lnsptatistics.http.LoginApiService;
import com.allenex.app.lnsptatistics.utils.Utils;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;

import io.reactivex.disposables.Disposable;

public class OldLoginPresenter extends BaseRxPresenter<OldLoginContract.OldLoginView> implements OldLoginContract.OldLoginPresenter {
    private int submitTime = 0;
    /**
     * Retrofit-backed service supplied by the constructor; both requests in this class go through
     * it.
     */
    private LoginApiService apiService;

    public OldLoginPresenter(LoginApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void oldLogin(String username, String password) {
        // The loading state is shown when the subscription starts, so the success lambda and each
        // error handler below must call showContent to leave it.
        addSubscribe(apiService.oldLogin(username, password)
                .compose(RxUtils.<BaseBean<OldLoginBean>>checkResponseResult())
                .compose(RxUtils.<BaseBean<OldLoginBean>>supportSchedulers())
                .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                .subscribe((BaseBean<OldLoginBean> BaseBean) -> {
                    mView.oldLoginSuccess(BaseBean);
                    mView.showContent();
                }, new RxUtils.DealThrowable(mView) {
                    @Override
                    protected void netError(Throwable t) {
                        // A null throwable is replaced by a fallback exception carrying a
                        // network-problem message, so the getMessage call below has something to
                        // show.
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
    public void getVerifyCode() {
        // Unlike oldLogin, no loading state is shown before this request. The fixed "webAuthAdmin"
        // value is passed as is, and failures go to SimpleToastThrowable.
        addSubscribe(apiService.verifyCode("webAuthAdmin")
                .compose(RxUtils.simpleTransformer())
                .subscribe((VerifyCodeBean verifyCodeBean) -> {
                    mView.getVerifyCodeSuccess(verifyCodeBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));
    }
}
