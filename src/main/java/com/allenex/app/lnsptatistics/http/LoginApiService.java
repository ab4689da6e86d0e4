/*
 * Retrofit calls for sign-in and account setup. Two styles coexist: relative api/ paths with
 * BaseBean replies (login, oldLogin, oldSetPassword) and calls whose first segment the caller
 * supplies through {path}. The {path} group includes an OAuth-style token request whose TokenBean
 * reply is not wrapped in BaseBean. Other calls check person records, fetch a phone number,
 * request verification codes and change a password.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.ChangePasswordBean;
import com.allenex.app.lnsptatistics.bean.GetPhoneNumBean;
import com.allenex.app.lnsptatistics.bean.IsDalianBean;
import com.allenex.app.lnsptatistics.bean.LoginBean;
import com.allenex.app.lnsptatistics.bean.OldLoginBean;
import com.allenex.app.lnsptatistics.bean.OldSetPasswordBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SelectPersonBean;
import com.allenex.app.lnsptatistics.bean.TokenBean;
import com.allenex.app.lnsptatistics.bean.VerifyCodeBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApiService {

    /**
     * Both login overloads post to the same endpoint. This one fixes the three fields, while the
     * map overload sends whatever keys the caller puts in.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseBean<LoginBean>> login(@Field("userName") String userName, @Field("idCard") String idCard, @Field("passWord") String passWord);


    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseBean<LoginBean>> login(@FieldMap Map<String, String> infos);


    /**
     * Posts grant_type, the client credentials and the user fields to oauth/token. The reply is
     * decoded straight into TokenBean rather than into BaseBean.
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
     * Sends only userName and idCard, with no password field.
     */
    @FormUrlEncoded
    @POST("api/oldUserLogin")
    Observable<BaseBean<OldLoginBean>> oldLogin(@Field("userName") String userName, @Field("idCard") String idCard);

    /**
     * Carries the same userName and idCard fields as oldLogin, plus mobile, the new passWord and
     * verifyCode, all as form fields.
     */
    @FormUrlEncoded
    @POST("api/toSetPassWord")
    Observable<BaseBean<OldSetPasswordBean>> oldSetPassword(@Field("userName") String userName, @Field("idCard") String idCard, @Field("mobile") String mobile, @Field("passWord") String passWord, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("{path}/ssoLogin/isDalian")
    Observable<BaseBean<IsDalianBean>> isDalian(@Path("path") String path, @Field("idCard") String idCard, @Field("userName") String userName);

    @FormUrlEncoded
    @POST("{path}/api/getPhoneNum")
    Observable<BaseBean<GetPhoneNumBean>> getPhoneNum(@Path("path")String path,@Field("userName")String userName,@Field("idCard")String idCard);

    /**
     * Sends no form body; only the {path} segment varies per call.
     */
    @POST("{path}/api/verifyCode")
    Observable<BaseBean<VerifyCodeBean>>verifyCode(@Path("path")String path);

    @FormUrlEncoded
    @POST("{path}/api/selectPerson")
    Observable<BaseBean<SelectPersonBean>> selectPerson(@Path("path") String path, @Field("userName") String userName, @Field("idCard") String idCard);
    
//    注册验证码
    @FormUrlEncoded
    @POST("{path}/api/phone/verification")
    Observable<BaseBean<RegisterCodeBean>> getRegisterCode(@Path("path") String path, @Field("phone") String phone,@Field("type") String type);

    /**
     * Identifies the account by idCard and sends the old and new passwords as form fields, exactly
     * as the strings are passed in.
     */
    @FormUrlEncoded
    @POST("{path}/api/changePassword")
    Observable<BaseBean<ChangePasswordBean>> changePassword(@Path("path")String path,@Field("idCard")String idCard,@Field("oldPassWord")String oldPassWord,@Field("newPassWord")String newPassWord);


}
