/*
 * Pairs the view and presenter roles for the set-password screen: the presenter sends the
 * password-setting and code requests, and the view receives each wrapped result in its own
 * callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.OldSetPasswordBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface OldSetPasswordContract {
    interface OldSetPasswordView extends BaseContract.BaseView {
        void oldSetPasswordSuccess(BaseBean<OldSetPasswordBean> baseBean);

        void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> baseBean);
    }

    interface OldSetPasswordPresenter extends BaseContract.BasePresenter<OldSetPasswordView> {
        void oldSetPassword(String userName, String idCard, String mobile, String verifyCode, String mobileCode);

        void getRegisterCode(String mobile, String type);
    }

}
