/*
 * Retrofit endpoints for an application form under api/personinfonet. submit saves form fields,
 * updataFile and deleteFile add or remove attachments per fileType, data fetches stored content,
 * and applySubmit posts with no parameters. Each call returns an RxJava Observable whose BaseBean
 * payload type differs per endpoint, and the request is sent only when that Observable is
 * subscribed.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ApplyMessageBean;
import com.allenex.app.lnsptatistics.bean.ApplySubmitBean;
import com.allenex.app.lnsptatistics.bean.DeleteFileBean;
import com.allenex.app.lnsptatistics.bean.SavaMessageBean;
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

public interface ApplyMessageApiService {
    /**
     * Each map entry becomes one url-encoded field named by its key.
     */
    @FormUrlEncoded
    @POST("api/personinfonet")
    Observable<BaseBean<SavaMessageBean>> submit(@FieldMap Map<String,String> info);

    @Multipart
    @POST("api/personinfonet/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file, @Part("fileType") int fileType);

    /**
     * A file is addressed by credentialsno together with fileType, which is the same field name
     * that updataFile sends as a part.
     */
    @FormUrlEncoded
    @POST("api/personinfonet/deleteFile")
    Observable<BaseBean<DeleteFileBean>> deleteFile(@Field("credentialsno") String credentialsno, @Field("fileType") int fileType);

    /**
     * Takes no arguments and sends no form body, so the returned record does not depend on any
     * request parameter.
     */
    @POST("api/personinfonet/data")
    Observable<BaseBean<ApplyMessageBean>> data();

    @POST("api/personinfonet/applySubmit")
    Observable<BaseBean<ApplySubmitBean>> applySubmit();
}
