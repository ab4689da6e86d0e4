/*
 * Fetches a single order's details and passes them to the detail view, using the same transformer,
 * loading indicator and error handling that the order list load uses.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.http.MyOrderApiService;

public class OrderDetailPresenter extends BaseRxPresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    private MyOrderApiService apiService;

    public OrderDetailPresenter(MyOrderApiService service) {
        this.apiService = service;
    }

    @Override
    public void getData(String orderNumber, String idCard) {
        // The loading indicator shows on subscribe; on success the view is filled before
        // showContent, and errors go to SimpleDealThrowable.
        addSubscribe(apiService.orderDetail("lnQualificationApi", orderNumber, idCard)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(orderDetailBean -> {
                    mView.getDataSuccess(orderDetailBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

}
