/*
 * Retrofit calls for paged application records and for marking them read. Both findMApplys
 * overloads hit the same endpoint and differ only in whether a status field is sent.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ApplyRecordBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApplyRecordApiService {
    @FormUrlEncoded
    @POST("api/mApply/findMApplys")
    Observable<BaseBean<ApplyRecordBean>> findMApplys(@Field("pageNum") String pageNum, @Field("status") String status);

    @FormUrlEncoded
    @POST("api/mApply/findMApplys")
    Observable<BaseBean<ApplyRecordBean>> findMApplys(@Field("pageNum") String pageNum);

    @POST("api/mApply/haveRead")
    Observable<BaseBean<String>> haveRead();
}
