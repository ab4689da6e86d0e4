/*
 * Declares the promise-book roles: the presenter loads the promise text by exam and notice type
 * and checks qualification by user id and exam type, and the view has one success callback for
 * each request.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.WebViewTextBean;

/**
 * 个人承诺书
 */
public interface PromiseBookContract {

    interface PromiseBookPresenter extends BaseContract.BasePresenter<PromiseBookView> {
        void getSystemNotice(String examType ,String noticeType);
        void getAptitudeInfo(String userId ,String eaxmType);
    }

    interface PromiseBookView extends BaseContract.BaseView {
        void getSystemNoticeSuccess(WebViewTextBean bean);
        void getAptitudeInfoSuccess(AptitudeAuditBean bean);
    }

}
