/*
 * Declares Retrofit calls that fetch the latest notice of a given level and type, and check
 * whether a user may sign up. {path} is placed into the URL, GET values go as query parameters,
 * and the POST values go as form fields. canSignup matches the same-named call in
 * SignUpHomeApiService.
 */
package com.allenex.lib.signup_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.WebViewTextBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation through create(), and no request is sent until the returned
 * Observable is subscribed.
 */
public interface ApplyNoticeApiService {
    /**
     * 根据通知类型查询最新通知
     */
    @GET("{path}/api/systemNotice/getSystemNoticeOne")
    Observable<BaseBean<WebViewTextBean>> getSystemNotice(@Path(value = "path") String path,
                                                          @Query(value = "level") String level,
                                                          @Query(value = "noticeType") String noticeType);

    /**
     * 判断是否能报名
     */
    @FormUrlEncoded
    @POST("{path}/api/canSignUp")
    Observable<BaseBean<AptitudeAuditBean>> canSignup(@Path(value = "path") String path,
                                                      @Field(value = "userId") String userId,
                                                      @Field(value = "bmLevel") String bmLevel);
}
