/*
 * Declares the notice screen's roles: the presenter fetches a notice by exam type and notice type,
 * and the view receives it through getSystemNoticeSuccess.
 */
package com.allenex.lib.signup_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.signup_module.bean.WebViewTextBean;

/**
 * 报名须知
 */
public interface ApplyNoticeContract {

    interface ApplyNoticePresenter extends BaseContract.BasePresenter<ApplyNoticeView> {
        void getSystemNotice(String examType ,String noticeType);
    }

    interface ApplyNoticeView extends BaseContract.BaseView {

        void getSystemNoticeSuccess(WebViewTextBean bean);

    }

}
