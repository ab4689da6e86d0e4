/*
 * Declares the view and presenter roles for logging in with a phone code. The presenter looks up a
 * phone number and a person by name and ID card, requests a code, and performs the login; each
 * result returns through its own view callback.
 */
package com.allenex.app.lnsptatistics;

import com.allenex.app.lnsptatistics.bean.GetPhoneNumBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

public interface PhoneCodeLoginContract {
    interface PhoneCodeLoginView extends BaseContract.BaseView {
        void getPhoneNumSuccess(BaseBean<GetPhoneNumBean> t);

        void selectPersonSuccess(BaseBean<SelectPersonBean> t);

        void getRegisterCodeSuccess(BaseBean<RegisterCodeBean> t);

        /**
         * Unlike the other callbacks, this one receives the TokenBean directly rather than wrapped
         * in BaseBean.
         */
        void newloginSuccess(TokenBean t);

    }

    interface PhoneCodeLoginPresenter extends BaseContract.BasePresenter<PhoneCodeLoginView> {
        void getPhoneNum(String userName, String idCard);

        void selectPerson(String userName, String idCard);

        void getRegisterCode(String mobile, String sendYype);

        void newlogin(String userName, String idCard, String mobile, String mobileCode,String living,String appId,String deviceId);
    }

}
