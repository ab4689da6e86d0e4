package com.allenex.lib.other_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.other_module.bean.UpdateInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 版本更新接口
 */
public interface UpdateVersionService {

    /**
     * 获取版本信息
     *
     * @param versionNumber 版本名
     * @param appType       版本类型
     */
    @FormUrlEncoded
    @POST("api/p_version/pVersion")
    Observable<BaseBean<UpdateInfoBean>> updateVersionCheck(@Field("versionNumber") String versionNumber,
                                                            @Field("appType") String appType);

    /**
     * 文件下载
     *
     * @param range       下载范围
     * @param downloadUrl 下载地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String downloadUrl);
}
