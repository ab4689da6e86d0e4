/*
 * Contract for the order detail screen: the presenter fetches an order by number and ID number,
 * and the view receives the result.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.OrderDetailBean;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseContract.BaseView {
        void getDataSuccess(OrderDetailBean bean);
    }

    interface OrderDetailPresenter extends BaseContract.BasePresenter<OrderDetailView> {
        void getData(String orderNumber, String idCard);
    }


}
