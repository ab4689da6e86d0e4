/*
 * Retrofit calls for a leading-talent report. getLeadingTalentInformation loads stored
 * information, getLeadPeriod looks up periods for a graduateYear, updataFile uploads attachments
 * as multipart, and saveMPersoninfoLeadingTalent posts the collected fields from a map. Every
 * reply is a BaseBean around an endpoint-specific bean on an RxJava Observable.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.LeadReportBean;
import com.allenex.app.lnsptatistics.bean.LeadReportPeriodBean;
import com.allenex.app.lnsptatistics.bean.LeadReportSucBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface LeadReportApiService {
    @Multipart
    @POST("api/personinfonet/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> info,@Part MultipartBody.Part file,@Part("fileType") int fileType);

    @POST("api/information/getLeadingTalentInformation")
    Observable<BaseBean<LeadReportBean>> getLeadingTalentInformation();

    @FormUrlEncoded
    @POST("api/mLeadingTalent/saveMPersoninfoLeadingTalent")
    Observable<BaseBean<LeadReportSucBean>>saveMPersoninfoLeadingTalent(@FieldMap Map<String,String> info);

    /**
     * graduateYear is sent as a string field, so the caller formats the year.
     */
    @FormUrlEncoded
    @POST("api/information/findPeriod")
    Observable<BaseBean<LeadReportPeriodBean>>getLeadPeriod(@Field("graduateYear") String graduateYear);
}
