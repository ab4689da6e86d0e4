/*
 * Declares the qualification-check roles: the presenter loads qualification info by user id and
 * exam type, and the view receives the bean through getAptitudeInfoSuccess.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;

/**
 * 资质审核
 */
public interface AptitudeAuditContract {

    interface AptitudeAuditPresenter extends BaseContract.BasePresenter<AptitudeAuditView> {
        void getAptitudeInfo(String userId ,String eaxmType);
    }

    interface AptitudeAuditView extends BaseContract.BaseView {
        void getAptitudeInfoSuccess(AptitudeAuditBean bean);
    }

}
