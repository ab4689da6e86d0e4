/*
 * Retrofit calls for a transfer request. getDivisions fetches division data with an empty POST,
 * updataFile uploads an attachment as multipart with a fileType part, and calloutPerson posts the
 * collected fields from a map. Each reply is a BaseBean-wrapped bean on an RxJava Observable.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.CalloutPersonBean;
import com.allenex.app.lnsptatistics.bean.PersonTurnBean;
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

public interface PersonTurnApiService {

    @Multipart
    @POST("api/personinfonet/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file, @Part("fileType") int fileType);

    @POST("api/mTransferinfo/getDivisions")
    Observable<BaseBean<PersonTurnBean>> getDivisions();

    /**
     * Each map entry becomes a url-encoded form field. A null key or value makes Retrofit throw
     * instead of sending.
     */
    @FormUrlEncoded
    @POST("api/mTransferinfo/calloutPerson")
    Observable<BaseBean<CalloutPersonBean>> calloutPerson(@FieldMap Map<String, String> info);
}
