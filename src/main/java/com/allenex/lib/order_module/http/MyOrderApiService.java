/*
 * Declares the order screens' HTTP calls for Retrofit. Each method fills the path argument into
 * the first URL segment and returns an RxJava Observable of the server's answer wrapped in
 * BaseBean. Four of the five calls send their arguments as form fields in the POST body.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.CancelOrderBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.NewHotlineBean;
import com.allenex.lib.order_module.bean.OrderDetailBean;
import com.allenex.lib.order_module.bean.PayOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Order endpoints, all POSTs under the caller-supplied {path} prefix.
 */
public interface MyOrderApiService {
    @FormUrlEncoded
    @POST("{path}/pay/order/getAllOrder")
    Observable<BaseBean<MyOrderBean>> getAllOrder(@Path("path") String path,
                                                  @Field("userId") Long userId);

    @FormUrlEncoded
    @POST("{path}/pay/order/cancelOrder")
    Observable<BaseBean<CancelOrderBean>> cancelOrder(@Path("path") String path,
                                                      @Field("orderNumber") String orderNumber);

    /**
     * The wire names differ from the Java names: orderId goes out as orderNumber and idCardNum as
     * credentialsno. The order is therefore identified by the same field that cancelOrder sends.
     */
    @FormUrlEncoded
    @POST("{path}/pay/order/payOrder")
    Observable<BaseBean<PayOrderBean>> payOrder(@Path("path") String path,
                                                @Field("orderNumber") String orderId,
                                                @Field("credentialsno") String idCardNum);

    /**
     * Sends the same two fields as payOrder: the order number plus the holder's credentials
     * number.
     */
    @FormUrlEncoded
    @POST("{path}/pay/order/orderDetail")
    Observable<BaseBean<OrderDetailBean>> orderDetail(@Path("path") String path,
                                                      @Field("orderNumber") String orderNumber,
                                                      @Field("credentialsno") String idCard);

    @POST("{path}/api/getHotline")
    Observable<BaseBean<NewHotlineBean>> getHotline(@Path("path") String path);
}
