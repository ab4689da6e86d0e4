/*
 * Retrofit endpoints for the credit conversion flow. They look up the student id, list years and
 * credit options, load apply details, upload and remove image files, and save an application. Each
 * one returns an RxJava Observable of a BaseBean wrapper.
 */
package com.allenex.lib.convert_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.convert_module.bean.ApplyCreditInfoBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;
import com.allenex.lib.convert_module.bean.UploadImgFileBean;
import com.allenex.lib.convert_module.bean.YearAndCreditListBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ConvertApiService {
    /**
     * These paths have no leading slash, so Retrofit resolves them below the base URL's path
     * instead of at the host root.
     */
    @FormUrlEncoded
    @POST("api/credit/getStudentId")
    Observable<BaseBean<StudentIdBean>> getStudentId(@Field("idcard") String idcard, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/credit/getYearAndCreditList")
    Observable<BaseBean<YearAndCreditListBean>> getYearAndCreditList(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("api/credit/applyCreditViewInfo")
    Observable<BaseBean<ApplyCreditInfoBean>> getApplyCreditViewInfo(@Field("year") String year, @Field("creditConfId") String creditConfId, @Field("studentId") String studentId);

    /**
     * The multipart part carries its own name, file name and body. contentCode is sent as a second
     * part named contentCode.
     */
    @Multipart
    @POST("api/credit/uploadImgFile")
    Observable<BaseBean<UploadImgFileBean>> UploadImgFile(@Part MultipartBody.Part multipartBody, @Part("contentCode") String contentCode);

    @FormUrlEncoded
    @POST("api/credit/removeFile")
    Observable<BaseBean<String>> RemoveFile(@Field("imgId") String imgId);

    /**
     * All six values are sent as form fields. creditApplyJson and fileIds arrive as strings
     * already built by the caller.
     */
    @FormUrlEncoded
    @POST("api/credit/saveCreditApply")
    Observable<BaseBean<String>> SaveCreditApply(@Field("year") String year, @Field("creditConfId") String creditConfId, @Field("studentId") String studentId, @Field("creditHour") String creditHour, @Field("creditApplyJson") String creditApplyJson, @Field("fileIds") String fileIds);
}
