/*
 * Declares one Retrofit multipart upload that posts a map of text parts, one file part and a
 * fileType part together. The reply arrives as a BaseBean-wrapped UpLoadSuccessBean on an RxJava
 * Observable.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.UpLoadSuccessBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApplyFaithApiService {
    @Multipart
    @POST("api/personinfonet/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file, @Part("fileType") int fileType);
}
