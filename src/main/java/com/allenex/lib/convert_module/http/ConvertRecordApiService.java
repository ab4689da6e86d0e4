/*
 * Retrofit endpoints to look up a student id, list that student's credit applications and delete
 * one application. All are form-encoded posts that return BaseBean Observables.
 */
package com.allenex.lib.convert_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.convert_module.bean.ConvertRecordBean;
import com.allenex.lib.convert_module.bean.DeleteConvertRecordBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConvertRecordApiService {
    @FormUrlEncoded
    @POST("api/credit/getStudentId")
    Observable<BaseBean<StudentIdBean>> getStudentId(@Field("idcard") String idcard, @Field("name") String name);

    /**
     * The result type is the ConvertRecordBean that ConvertRecordFragment filters. The long id is
     * sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/credit/creditApplyList")
    Observable<BaseBean<ConvertRecordBean>> creditApplyList(@Field("studentId") long studentId);

    @FormUrlEncoded
    @POST("api/credit/deleteCreditApply")
    Observable<BaseBean<DeleteConvertRecordBean>> deleteCreditApply(@Field("creditApplyId") long creditApplyId);
}
