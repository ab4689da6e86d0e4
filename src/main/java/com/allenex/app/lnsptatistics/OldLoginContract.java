/*
 * Pairs the view and presenter roles for the old-account login screen: the presenter sends login
 * and verification-code requests, and each result comes back through its matching view callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.OldLoginBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface OldLoginContract {
    interface OldLoginView extends BaseContract.BaseView {
        void oldLoginSuccess(BaseBean<OldLoginBean> t);

        void getVerifyCodeSuccess(VerifyCodeBean verifyCodeBean);
    }

    interface OldLoginPresenter extends BaseContract.BasePresenter<OldLoginView> {
        void oldLogin(String username, String password);

        void getVerifyCode();


    }

}
