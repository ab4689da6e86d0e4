/*
 * A single Retrofit form-encoded call posts a credentialsno field to api/personinfonet/edit and
 * emits the BaseBean-wrapped ApplyProgressBean through an RxJava Observable once subscribed.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ApplyProgressBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApplyProgressApiService {
    @FormUrlEncoded
    @POST("api/personinfonet/edit")
    Observable<BaseBean<ApplyProgressBean>> edit(@Field("credentialsno") String credentialsno);
}
