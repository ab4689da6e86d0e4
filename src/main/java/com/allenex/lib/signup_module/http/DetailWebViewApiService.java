/*
 * Declares a single Retrofit GET that loads one system notice by id, with the service prefix in
 * {path} and the id sent as a query parameter.
 */
package com.allenex.lib.signup_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.signup_module.bean.DetailWebViewBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Results come wrapped in BaseBean.
 */
public interface DetailWebViewApiService {
    /**
     * 根据id查询系统通知
     */
    @GET("{path}/api/systemNotice/getSystemNoticeById")
    Observable<BaseBean<DetailWebViewBean>> getSystemNoticeById(@Path(value = "path") String path,
                                                                @Query(value = "id") String id);
}
