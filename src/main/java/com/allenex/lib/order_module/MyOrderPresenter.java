/*
 * Runs the order list's server calls through the shared MyOrderApiService and reports results to
 * the view. Each call shares the same pipeline: the RxUtils transformer, a loading indicator when
 * the call is subscribed, then a view success callback followed by showContent. Each subscription
 * is registered with addSubscribe. Cancelling chains a second call that reloads all orders, so the
 * view receives two callbacks in sequence.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.RxUtils;
import com.allenex.lib.base_module.mvp.BaseRxPresenter;
import com.allenex.lib.order_module.bean.CancelOrderBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.PayOrderBean;
import com.allenex.lib.order_module.http.MyOrderApiService;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MyOrderPresenter extends BaseRxPresenter<MyOrderContract.MyOrderView> implements MyOrderContract.MyOrderPresenter {

    private MyOrderApiService apiService;

    public MyOrderPresenter(MyOrderApiService service) {
        this.apiService = service;
    }

    @Override
    public void getAllData(Long userId) {
        // Load errors go to SimpleDealThrowable, while cancel and pay errors go to
        // SimpleToastThrowable.
        addSubscribe(apiService.getAllOrder("lnQualificationApi", userId)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(myOrderBean -> {
                    mView.getAllDataSuccess(myOrderBean);
                    mView.showContent();
                }, new RxUtils.SimpleDealThrowable(mView)));
    }

    @Override
    public void cancelOrder(String orderNumber, long userId) {
        addSubscribe(apiService.cancelOrder("lnQualificationApi", orderNumber)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .flatMap(new Function<CancelOrderBean, ObservableSource<MyOrderBean>>() {
                    @Override
                    public ObservableSource<MyOrderBean> apply(CancelOrderBean cancelOrderBean) throws Exception {
                        mView.cancelOrderSuccess(cancelOrderBean);
                        return apiService.getAllOrder("lnQualificationApi", userId).compose(RxUtils.simpleTransformer());
                    }
                }).subscribe(new Consumer<MyOrderBean>() {
                    @Override
                    public void accept(MyOrderBean myOrderBean) throws Exception {
                        mView.getAllDataSuccess(myOrderBean);
                        mView.showContent();
                    }
                }, new RxUtils.SimpleToastThrowable(mView)));
    }

    @Override
    public void payOrder(String orderId, String idCardNum) {
        // The view's payOrderSuccess does nothing, so only showContent has a visible effect after
        // a successful payment.
        addSubscribe(apiService.payOrder("lnQualificationApi", orderId, idCardNum)
                .compose(RxUtils.simpleTransformer())
                .doOnSubscribe(disposable -> mView.showLoading())
                .subscribe(payOrderBean -> {
                    mView.payOrderSuccess(payOrderBean);
                    mView.showContent();
                }, new RxUtils.SimpleToastThrowable(mView)));

    }

}
