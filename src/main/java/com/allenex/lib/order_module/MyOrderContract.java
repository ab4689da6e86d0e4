/*
 * Defines the order list screen's contract: the view receives the loaded, cancelled and paid
 * results, and the presenter loads, cancels and pays orders.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.CancelOrderBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.PayOrderBean;

public interface MyOrderContract {

    interface MyOrderView extends BaseContract.BaseView {
        void getAllDataSuccess(MyOrderBean bean);

        void cancelOrderSuccess(CancelOrderBean bean);

        void payOrderSuccess(PayOrderBean bean);
    }

    interface MyOrderPresenter extends BaseContract.BasePresenter<MyOrderView> {

        void getAllData(Long userId);

        /**
         * userId is used to reload the order list once the cancellation succeeds.
         */
        void cancelOrder(String orderNumber, long userId);

        void payOrder(String orderId, String idCardNum);
    }
}
