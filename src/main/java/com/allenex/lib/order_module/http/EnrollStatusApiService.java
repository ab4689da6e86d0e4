/*
 * Two Retrofit calls that share the path prefix and the credentialsno field. Each Observable sends
 * its request only when subscribed and delivers the reply inside BaseBean.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.EnrollStatusBean;
import com.allenex.lib.order_module.bean.RepeatBmInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The enrolment state of each level and the re-enrolment, form-encoded POSTs under {path}.
 */
public interface EnrollStatusApiService {
    /**
     * Returns the per-row state that EnrollStatusBean holds.
     */
    @FormUrlEncoded
    @POST("{path}/bm/information/bmInformation")
    Observable<BaseBean<EnrollStatusBean>> bmInformation(@Path("path") String path,
                                                         @Field("credentialsno") String idNumber);

    /**
     * The Java parameter examType is sent as the form field bkjb, alongside the ID number.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmInfo/repeatBmInfo")
    Observable<BaseBean<RepeatBmInfoBean>> repeatBmInfo(@Path("path") String path,
                                                        @Field("credentialsno") String idNumber,
                                                        @Field("bkjb") String examType);
}
