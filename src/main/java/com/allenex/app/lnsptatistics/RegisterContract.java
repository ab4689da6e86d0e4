/*
 * Declares what the registration screen and its presenter promise each other. The presenter sends
 * four requests: register, registration code, new login and person lookup. The view gets one
 * success callback for each. Loading and error display come from the base contract types.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.NewRegisterBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface RegisterContract {
    interface RegisterPresenter extends BaseContract.BasePresenter<RegisterView> {
        void register(String idNumber, String phone, String name, String pass, String key, String verifycode, String utoken);

        void getRegisterCode(String idNumber, String phone);

        void newlogin(String image, String idNumber, String phone, String name, String pass, String key, String verifycode);

        void selectPerson(String idNumber, String phone);
    }

    interface RegisterView extends BaseContract.BaseView {
        void registerSuccess(BaseBean<NewRegisterBean> registerBean);

        void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> codeBean);

        /**
         * Unlike the other three callbacks, this one receives the TokenBean directly instead of
         * wrapped in a BaseBean.
         */
        void newloginSuccess(TokenBean token);

        void selectPersonSuccess(BaseBean<SelectPersonBean> selectPersonBean);


    }
}
