/*
 * Retrofit multipart upload whose raw response body comes back as a String. Every field, including
 * fileType, is sent as a separately named part.
 */
package com.allenex.app.lnsptatistics.http;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Unlike the other upload calls, the result is an unwrapped String, so the caller must parse the
 * response itself.
 */
public interface UploadFileApiservice {

    /**
     * 上传文件
     * api/personinfonet/file
     */
    @POST("api/personinfonet/file")
    @Multipart
   Observable<String> updataFile(@Part("timeStamp")String timeStamp, @Part("token")String token, @Part MultipartBody.Part file, @Part("credentialsno")String credentialsno, @Part("fileType")String fileType);
}
