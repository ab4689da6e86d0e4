/*
 * Pairs one password-setting request with its single success callback, which carries the wrapped
 * RegisterPassBean back to the view.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.RegisterPassBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface SetPasswordContract {
    interface SetPasswordPresenter extends BaseContract.BasePresenter<SetPasswordView> {
        void registerSetPass(String idNumber, String phone, String name, String password);
    }

    interface SetPasswordView extends BaseContract.BaseView {
        void registerSuccess(BaseBean<RegisterPassBean> registerPassBeanBaseBean);
    }
}
