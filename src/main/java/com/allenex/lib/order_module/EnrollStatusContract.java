/*
 * Declares the enrollment-status contract. The view receives the status bean and the
 * repeat-enrollment bean. The presenter fetches status by ID number and sends a repeat enrollment
 * with an ID number and exam type.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.EnrollStatusBean;
import com.allenex.lib.order_module.bean.RepeatBmInfoBean;

/**
 * Description:共用mvp协议
 */
public interface EnrollStatusContract {
    interface EnrollStatusView extends BaseContract.BaseView {
        void getDataSuccess(EnrollStatusBean bean);

        void getRepeatBmSuccess(RepeatBmInfoBean bean);
    }

    interface EnrollStatusPresenter extends BaseContract.BasePresenter<EnrollStatusView> {
        void getData(String idNumber);

        void repeatBmInfo(String idNumber, String examType);
    }
}
