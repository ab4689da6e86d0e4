/*
 * Retrofit definition of a single POST to the personinfonet data endpoint that carries no
 * parameters and returns a wrapped ApplyMessageBean.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SaveWorkCompanyMessageApiService {
    /**
     * 提交数据
     */
    @POST("api/personinfonet/data")
    Observable<BaseBean<ApplyMessageBean>> data();

}
