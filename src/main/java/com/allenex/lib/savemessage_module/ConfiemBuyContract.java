/*
 * Pairs the payment screen's view callbacks with the presenter calls that trigger them:
 * bmBuyInformation answers through bmBuyInformationSuccess, pay through paySuccess, confirmPay
 * through confirmPaySuccess, and selectSub through selectSubSuccess.
 */
package com.allenex.lib.savemessage_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.savemessage_module.bean.BuyInformationBean;
import com.allenex.lib.savemessage_module.bean.ConfirmPayBean;
import com.allenex.lib.savemessage_module.bean.PayBean;
import com.allenex.lib.savemessage_module.bean.SelectSubBean;

public interface ConfiemBuyContract {
    /**
     * Each callback receives the result bean as it is, and reading its codes is left to the
     * implementing view.
     */
    interface ConfiemBuyView extends BaseContract.BaseView {
        void bmBuyInformationSuccess(BuyInformationBean msg);
        void paySuccess(PayBean bean);
        void confirmPaySuccess(ConfirmPayBean msg);
        void selectSubSuccess(SelectSubBean bean);
    }

    interface ConfiemBuyPresenter extends BaseContract.BasePresenter<ConfiemBuyView> {
        void bmBuyInformation(String idcard, String examType);
        void pay(String infoId, String idcard);
        void confirmPay(String bkjb,String idcard);
        void selectSub(String idcard, String examtype);
    }
}
