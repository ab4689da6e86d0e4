/*
 * Retrofit definition of the school information calls. One call loads the current data, one
 * form-posts the edited fields, and one multipart call uploads a file with a numeric file type.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.SchoolMessageBean;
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

public interface SchoolMessageApiService {
    /**
     * 同步服务器数据
     */
    @POST("api/information/cultureInformationChange")
    Observable<BaseBean<SchoolMessageBean>> cultureInformationChange();

    /**
     * Each map entry is sent as one form field. The map's keys become the field names, so the
     * caller must use the names the server expects.
     */
    @FormUrlEncoded
    @POST("api/mCulturedetailNet/saveMCulturedetailNet")
    Observable<BaseBean<SubmitBean>> saveMCulturedetailNet(@FieldMap Map<String, String> map);

    /**
     * The PartMap entries become named parts next to the file part. The int fileType is sent as
     * its own part named fileType.
     */
    @POST("api/personinfonet/file")
    @Multipart
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file, @Part("fileType") int fileType);

}
