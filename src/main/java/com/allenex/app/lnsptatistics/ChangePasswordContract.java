/*
 * Declares the view and presenter roles for the password change. The presenter sends the ID number
 * and both passwords, and the view receives the wrapped reply.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.ChangePasswordBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface ChangePasswordContract {

    interface ChangePasswordView extends BaseContract.BaseView {
        void changePasswordSuccess(BaseBean<ChangePasswordBean> bean);
    }

    interface ChangePasswordPresenter extends BaseContract.BasePresenter<ChangePasswordView> {
        void changePassword(String idCard, String password, String newPassword);
    }

}
