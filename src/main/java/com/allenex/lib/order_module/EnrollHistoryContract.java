/*
 * Pairs the history screen's view callback, which receives the result bean, with the presenter
 * call that fetches records for an ID number.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.EnrollHistoryBean;

/**
 * Description:共用mvp协议
 */
public interface EnrollHistoryContract {
    interface EnrollHistoryView extends BaseContract.BaseView {
        void getDataSuccess(EnrollHistoryBean bean);
    }

    interface EnrollHistoryPresenter extends BaseContract.BasePresenter<EnrollHistoryView> {
        void getData(String idNumber);
    }
}
