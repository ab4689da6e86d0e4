/*
 * Declares the view and presenter roles for the first password-reset step. The presenter fetches a
 * captcha and looks up the account by ID number and name. The view receives the captcha and the
 * lookup reply.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.ForgetPasswordMessageBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface ForgetPasswordContract {

    interface ForgetPasswordView extends BaseContract.BaseView{
        void forgetPassWordMessageSuccess(BaseBean<ForgetPasswordMessageBean> bean);
        void getVerifyCodeSuccess(VerifyCodeBean bean);
    }

    interface ForgetPasswordPresenter extends BaseContract.BasePresenter<ForgetPasswordView>{
        void forgetPassWordMessage(String idCard,String name);
        void getVerifyCode();
    }

}
