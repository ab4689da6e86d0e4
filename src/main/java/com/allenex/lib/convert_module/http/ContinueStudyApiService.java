/*
 * Retrofit endpoints for banner photos and student id lookup, each returning an RxJava Observable
 * of a BaseBean wrapper.
 */
package com.allenex.lib.convert_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.convert_module.bean.MainBannerListBean;
import com.allenex.lib.convert_module.bean.StudentIdBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContinueStudyApiService {
    /**
     * The path argument fills the leading URL segment, so the caller chooses the prefix placed
     * before api/.
     */
    @GET("{path}/api/pBannerPhoto/findPBannerPhotos")
    Observable<BaseBean<MainBannerListBean>> findPBannerPhotos(@Path("path") String path);

    @FormUrlEncoded
    @POST("{path}/api/credit/getStudentId")
    Observable<BaseBean<StudentIdBean>> getStudentId(@Path("path") String path, @Field("idcard") String idcard, @Field("name") String name);

}
