/*
 * Retrofit interface for one form-encoded POST that returns past enrolments wrapped in BaseBean.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.EnrollHistoryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The past enrolments of a person, by ID number.
 */
public interface EnrollHistoryApiService {
    /**
     * Retrofit URL-encodes the path value, so a "/" in it is sent as %2F. Nothing is sent until
     * the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("{path}/bm/information/bmHistory")
    Observable<BaseBean<EnrollHistoryBean>> enrollHistory(@Path("path") String path,
                                                          @Field("credentialsno") String idNumber);
}
