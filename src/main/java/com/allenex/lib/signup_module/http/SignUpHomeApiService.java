/*
 * Declares the Retrofit calls for the sign-up home screen: user validity checks after login, the
 * paged notice list, the sign-up permission check, banner photos and floating-window info. Every
 * call except floatWindow takes the URL prefix as {path}. floatWindow has the prefix
 * "lnQualificationApi" fixed in its URL, the same value SignUpListFragment passes as path for
 * announcement. Form-encoded POSTs send their values as fields, and the GETs send them as query
 * parameters.
 */
package com.allenex.lib.signup_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.signup_module.bean.AptitudeAuditBean;
import com.allenex.lib.signup_module.bean.FloatWindowBeanBean;
import com.allenex.lib.signup_module.bean.MainBannerListBean;
import com.allenex.lib.signup_module.bean.MainListBean;
import com.allenex.lib.signup_module.bean.SuccessLoginBean;
import com.allenex.lib.signup_module.bean.ValidUserStatusBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * pageNo and the other numeric-looking values are typed as String, so callers convert them, for
 * example the current page concatenated to text.
 */
public interface SignUpHomeApiService {


    /**
     * 成功登录后查询是否是有效用户。
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmIndex/successLogin")
    Observable<BaseBean<SuccessLoginBean>> successLogin(@Path(value = "path") String path,
                                                        @Field(value = "credentialsno") String credentialsno,
                                                        @Field(value = "name") String name);

    /**
     * 判断用户是否是普通用户
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmIndex/validUser")
    Observable<BaseBean<ValidUserStatusBean>> validUserStatus(@Path(value = "path") String path,
                                                              @Field(value = "credentialsno") String credentialsno,
                                                              @Field(value = "bmLevel") String bmLevel);

    /**
     * 系统公告
     */
    @GET("{path}/api/systemNotice")
    Observable<BaseBean<MainListBean>> announcement(@Path(value = "path") String path,
                                                    @Query(value = "noticeType") String noticeType, @Query(value = "pageNo") String pageNo);

    /**
     * 判断是否能报名
     */
    @FormUrlEncoded
    @POST("{path}/api/canSignUp")
    Observable<BaseBean<AptitudeAuditBean>> canSignup(@Path(value = "path") String path,
                                                      @Field(value = "userId") String userId,
                                                      @Field(value = "bmLevel") String bmLevel);

    /**
     * 获取首页轮播图
     */
    @GET("{path}/bm/Order/photos")
    Observable<BaseBean<MainBannerListBean>> findPBannerPhotos(
            @Path(value = "path") String path);

    /**
     * 查询浮窗信息接口
     */
    @POST("lnQualificationApi/api/floatWindow")
    Observable<BaseBean<FloatWindowBeanBean>> floatWindow();
}
