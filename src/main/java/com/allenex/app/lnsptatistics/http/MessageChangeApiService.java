/*
 * A single empty POST to api/information/informationChangeStatus that emits a BaseBean of
 * MessageChangeBean; MainApiService declares the same call with a caller-given {path} prefix.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MessageChangeApiService {
//判断用户是否需要进行信息变更的接口
    @POST("api/information/informationChangeStatus")
    Observable<BaseBean<MessageChangeBean>> informationChangeStatus();
}
