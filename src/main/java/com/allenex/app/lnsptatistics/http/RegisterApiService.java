/*
 * Retrofit calls for registration and password recovery. Calls with {path} take their first
 * segment from the caller, while register and registerSetPas use fixed relative api/ paths.
 * register and registerSetPas both send idCard, mobile and userName, the first adding code and the
 * second password. newRegister sends identity, mobile, code, card type and both password fields in
 * one request.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ForgetPasswordMessageBean;
import com.allenex.app.lnsptatistics.bean.ForgetPasswordResetBean;
import com.allenex.app.lnsptatistics.bean.NewRegisterBean;
import com.allenex.app.lnsptatistics.bean.RegisterBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.RegisterPassBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getRegisterCode, selectPerson, newlogin and verifyCode here match LoginApiService's declarations
 * exactly. A change to one of those endpoints therefore has to be made in both interfaces.
 */
public interface RegisterApiService {
    //    注册验证码
    @FormUrlEncoded
    @POST("{path}/api/phone/verification")
    Observable<BaseBean<RegisterCodeBean>> getRegisterCode(@Path("path") String path, @Field("phone") String phone, @Field("type") String type);
//    注册
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseBean<RegisterBean>> register(@Field("idCard") String idCard, @Field("mobile") String mobile, @Field("userName") String userName, @Field("code") String code);
    //注册--继续并设置密码
    @FormUrlEncoded
    @POST("api/registerSetPass")
    Observable<BaseBean<RegisterPassBean>> registerSetPas(@Field("idCard") String idCard, @Field("mobile") String mobile, @Field("userName") String userName, @Field("password") String password);
    //选择人员信息
    @FormUrlEncoded
    @POST("{path}/api/selectPerson")
    Observable<BaseBean<SelectPersonBean>>selectPerson(@Path("path") String path, @Field("userName") String userName, @Field("idCard") String idCard);
    //忘记密码(重置)
    @FormUrlEncoded
    @POST("{path}/api/forgetPassWordResetPassWord")
    Observable<BaseBean<ForgetPasswordResetBean>>forgetPassWordResetPassWord(@Path("path") String path, @Field("idCard") String idCard, @Field("userName") String userName, @Field("mobile") String mobile, @Field("passWord") String passWord, @Field("verifyCode") String verifyCode);
    //忘记密码(短信)
    @FormUrlEncoded
    @POST("{path}/api/forgetPassWordMessage")
    Observable<BaseBean<ForgetPasswordMessageBean>>forgetPassowrdMessage(@Path("path") String path, @Field("idCard") String idCard, @Field("userName") String userName);


    //注册
    @FormUrlEncoded
    @POST("{path}/api/register")
    Observable<BaseBean<NewRegisterBean>> newRegister(@Path("path") String path, @Field("idCard") String idCard, @Field("mobile") String mobile, @Field("userName") String userName, @Field("code") String code, @Field("cardType") String cardType, @Field("password") String password, @Field("rePassword") String rePassword);

    /**
     * Its fields are identical to LoginApiService.newlogin, and it likewise returns TokenBean
     * without the BaseBean wrapper.
     */
    @FormUrlEncoded
    @POST("{path}/oauth/token")
    Observable<TokenBean> newlogin(@Path("path") String path,
                                   @Field("grant_type") String grant_type,
                                   @Field("client_id") String client_id,
                                   @Field("client_secret") String client_secret,
                                   @Field("type") String type,
                                   @Field("username") String username,
                                   @Field("password") String password,
                                   @Field("idCard") String idCard);
    /**
     * Empty POST; only the {path} segment varies per call.
     */
    @POST("{path}/api/verifyCode")
    Observable<BaseBean<VerifyCodeBean>>verifyCode(@Path("path")String path);

}
