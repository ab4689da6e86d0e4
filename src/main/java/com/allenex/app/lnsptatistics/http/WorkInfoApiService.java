/*
 * Retrofit definition that loads work information from the workarea endpoint and maps it to
 * WorkInfoBean.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.WorkInfoBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface WorkInfoApiService {
    /**
     * 工作信息同步
     */
    @POST("api/information/workareaInformationChange")
    Observable<BaseBean<WorkInfoBean>> workareaInformationChange();

}
