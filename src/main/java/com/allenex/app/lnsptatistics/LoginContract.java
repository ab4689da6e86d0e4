/*
 * Declares the login screen's MVP pair: a presenter with four request methods and a view with four
 * success callbacks. Each presenter call is answered on success by the view method of the matching
 * name, carrying the parsed reply. The login, selectPerson and isDalian replies arrive wrapped in
 * BaseBean, while newlogin delivers a bare TokenBean.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.IsDalianBean;
import com.allenex.app.lnsptatistics.bean.LoginBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface LoginContract {
    interface LoginView extends BaseContract.BaseView {
        void loginSuccess(BaseBean<LoginBean> loginBeanBaseBean);

        void newloginSuccess(TokenBean tokenBeanBaseBean);

        void selectPersonSuccess(BaseBean<SelectPersonBean> loginBeanBaseBean);

        void isDalianSuccess(BaseBean<IsDalianBean> loginBeanBaseBean);
    }

    interface LoginPresenter extends BaseContract.BasePresenter<LoginView> {
        void login(String userName, String password, String appKey);

        void newlogin(String account, String password, String deviceInfo, String groupId, String curRole, String appKey, String deviceId);

        void selectPerson(String mobile, String userId);

        void isDalian(String account, String password);
    }
}
