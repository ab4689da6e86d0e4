/*
 * Retrofit definition of the system message list call. The server is asked for one page at a time
 * through the pageNum form field.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.SystemMessageListBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SystemMessageApiService {


    /**
     * 系统消息
     * api/message
     */
    @FormUrlEncoded
    @POST("api/message")
    Observable<BaseBean<SystemMessageListBean>> message(@Field("pageNum") String pageNum);

}
