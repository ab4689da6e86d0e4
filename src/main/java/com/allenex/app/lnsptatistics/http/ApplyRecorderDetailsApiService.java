/*
 * A single Retrofit form-encoded call posts the given id to api/mApply/mApplyDetail and emits the
 * reply as a BaseBean of ApplyRecorderDetailsBean via an RxJava Observable.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ApplyRecorderDetailsBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApplyRecorderDetailsApiService {


    @FormUrlEncoded
    @POST("api/mApply/mApplyDetail")
    Observable<BaseBean<ApplyRecorderDetailsBean>> mApplyDetail(@Field("id") String id);
}
