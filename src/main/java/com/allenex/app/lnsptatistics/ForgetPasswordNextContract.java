/*
 * Pairs the presenter and view interfaces for the reset step: the presenter takes the reset and
 * code requests, and the view receives each successful reply wrapped in a BaseBean, while failures
 * are handled inside the presenter.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.ForgetPasswordResetBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface ForgetPasswordNextContract {
    interface ForgetPasswordNextPresenter extends BaseContract.BasePresenter<ForgetPasswordNextView>{
        // 重置密码
        void forgetPassWordRestPassword(String userNav ,String userName,String userMobile,String restPassword,String code);

        // 获取验证码
        void getRegisterCode(String mobileNum,String type);
    }

    interface ForgetPasswordNextView extends BaseContract.BaseView{
        // 重置密码成功回掉
        void forgetPassWordRestPasswordSyccess(BaseBean<ForgetPasswordResetBean> baseBean);

        // 获取验证码成功回掉
        void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> baseBean);
    }
}
