/*
 * Defines the MVP pair for the phone-number change screen: the presenter loads, saves and requests
 * codes, and the view receives each result through a matching callback.
 */
package com.allenex.app.lnsptatistics.messagechangeactivity;

import com.allenex.app.lnsptatistics.bean.GetPhoneChangeBean;
import com.allenex.app.lnsptatistics.bean.PhoneUpdataBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;

/**
 * 手机号变更
 */

public interface IphoneChangeContract {
    //view
    interface IphoneChangeView extends BaseContract.BaseView {
        void getDataSuccess(GetPhoneChangeBean bean);
        void saveDataSuccess(PhoneUpdataBean bean);
        /**
         * Receives the whole wrapper; the activity reads the message and code from its body.
         */
        void getIphoneChangeCodeSuccess(BaseBean<RegisterCodeBean> bean);
    }
    //presenter
    interface IphoneChangePresenter extends BaseContract.BasePresenter<IphoneChangeView> {
        void getData();
        void saveData(String phone,String code);
        void getIphoneChangeCode(String phone,String type);
    }
}
