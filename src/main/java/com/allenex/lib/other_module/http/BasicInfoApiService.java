package com.allenex.lib.other_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.other_module.bean.BasicInfoBean;
import com.allenex.lib.other_module.bean.SaveBasicInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 基本信息更改
 */
public interface BasicInfoApiService {

    /**
     * 基本信息更改
     */
    @POST("api/information/baseInformationChange")
    Observable<BaseBean<BasicInfoBean>> baseInformationChange();

    /**
     * 保存基本信息更改
     * @param mobile    新手机号
     * @param email     新邮箱
     */
    @FormUrlEncoded
    @POST("api/information/saveBaseInformationChange")
    Observable<BaseBean<SaveBasicInfoBean>> saveBaseInformationChange(@Field("mobile")String mobile,
                                                                      @Field("email")String email);

}
