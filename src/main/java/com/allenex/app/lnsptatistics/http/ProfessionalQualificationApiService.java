/*
 * Retrofit calls for qualification changes. zigeInformationChange loads current data, updataFile
 * sends an attachment with a fileType part, and saveMQualificationsdetailNet posts the edited
 * fields from a map and answers with a SubmitBean inside BaseBean.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ProfessionalQualificationBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ProfessionalQualificationApiService {
    @Multipart
    @POST("api/personinfonet/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file, @Part("fileType") int fileType);

    @POST("api/information/zigeInformationChange")
    Observable<BaseBean<ProfessionalQualificationBean>> zigeInformationChange();

    /**
     * Map keys become field names as given. A null key or value stops Retrofit from building the
     * request.
     */
    @FormUrlEncoded
    @POST("api/mQualificationsdetailNet/saveMQualificationsdetailNet")
    Observable<BaseBean<SubmitBean>> saveMQualificationsdetailNet(@FieldMap Map<String, String> info);

}
