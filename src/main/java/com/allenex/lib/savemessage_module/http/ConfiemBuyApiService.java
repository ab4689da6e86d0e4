/*
 * Declares Retrofit form-post endpoints for the purchase flow: fetching purchase information,
 * creating an order, confirming payment and selecting subjects. Each URL starts with the path
 * argument, and each reply arrives as an Observable of a BaseBean that sends its request only once
 * subscribed.
 */
package com.allenex.lib.savemessage_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.savemessage_module.bean.BuyInformationBean;
import com.allenex.lib.savemessage_module.bean.ConfirmPayBean;
import com.allenex.lib.savemessage_module.bean.PayBean;
import com.allenex.lib.savemessage_module.bean.SelectSubBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConfiemBuyApiService {
    @FormUrlEncoded
    @POST("{path}/bm/information/bmBuyInformation")
    Observable<BaseBean<BuyInformationBean>> bmBuyInformation(@Path("path") String path,
                                                              @Field("credentialsno")String credentialsno,
                                                              @Field("level") String level);

    /**
     * Sends infoId with credentialsno. Each subscription to the returned Observable issues a new
     * request, so subscribing twice posts the order call twice.
     */
    @FormUrlEncoded
    @POST("{path}/pay/createOrder/app")
    Observable<BaseBean<PayBean>> pay(@Path("path") String path,
                                      @Field("infoId") String infoId,
                                      @Field("credentialsno")String credentialsno);

    /**
     * Sends bkjb and credentialsno as form fields, and the reply carries a ConfirmPayBean.
     */
    @FormUrlEncoded
    @POST("{path}/pay/confirmPay")
    Observable<BaseBean<ConfirmPayBean>> confirmPay(@Path("path") String path,
                                                    @Field("bkjb") String bkjb,
                                                    @Field("credentialsno")String credentialsno
                                                    );
    /**
     * The Java parameter idcard is sent under the form name credentialsno.
     */
    @FormUrlEncoded
    @POST("{path}/pay/newSelectSub")
    Observable<BaseBean<SelectSubBean>> selectSub(@Path("path") String path,
                                                  @Field("credentialsno")String idcard,
                                                  @Field("bkjb") String bkjb
                                                  );
}
