/*
 * Single Retrofit endpoint that loads one credit application's details by its id, sent as a form
 * field and returned as a BaseBean Observable.
 */
package com.allenex.lib.convert_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.convert_module.bean.ConvertRecordDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConvertRecordDetailApiService {
    @FormUrlEncoded
    @POST("api/credit/toShowCreditApply")
    Observable<BaseBean<ConvertRecordDetailBean>> toShowCreditApply(@Field("creditApplyId") long creditApplyId);
}
