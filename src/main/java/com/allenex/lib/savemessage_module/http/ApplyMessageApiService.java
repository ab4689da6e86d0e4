/*
 * Declares Retrofit endpoints for the applicant-information flow. Each one posts to a URL that
 * begins with the path argument and returns an RxJava Observable of the response wrapped in
 * BaseBean. Most calls send form-encoded fields; the file upload instead sends multipart parts
 * with an Authorization header. Retrofit builds the implementation from these annotations, and no
 * request is made until an Observable is subscribed.
 */
package com.allenex.lib.savemessage_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.savemessage_module.bean.AdminBean;
import com.allenex.lib.savemessage_module.bean.ApplyMessageBean;
import com.allenex.lib.savemessage_module.bean.SavaMessageBean;
import com.allenex.lib.savemessage_module.bean.SaveSubjectBean;
import com.allenex.lib.savemessage_module.bean.SaveUserInfoOrigBean;
import com.allenex.lib.savemessage_module.bean.SubmitSuccessBean;
import com.allenex.lib.savemessage_module.bean.UpLoadSuccessBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface ApplyMessageApiService {
    /**
     * The Java parameter credentialsno is sent under the form name idcard. Retrofit
     * percent-encodes path by default, so a slash inside it becomes %2F rather than a new segment.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmUserApplyInfo/getAdministration")
    Observable<BaseBean<AdminBean>> getAdministration(@Path("path") String path,
                                                      @Field("idcard") String credentialsno);

    /**
     * Sends the id number as idcard together with level, and the reply carries an
     * ApplyMessageBean.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmUserApplyInfo/getUserInfo")
    Observable<BaseBean<ApplyMessageBean>> getUserInfo(@Path("path") String path,
                                                       @Field("idcard") String credentialsno,
                                                       @Field("level") String level);

    /**
     * Every entry of param becomes one form field. Retrofit rejects a null key or null value in
     * the map with an exception.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmUserApplyInfo/saveUserInfo")
    Observable<BaseBean<SavaMessageBean>> saveUserInfo(@Path("path") String path,
                                                       @FieldMap Map<String,String> param
                                                       );

    /**
     * maps supplies extra named parts and file the file itself. fileType is converted into a part
     * named fileType, and the token goes unchanged into the Authorization header.
     */
    @Multipart
    @POST("{path}/bm/bmUserApplyInfo/file")
    Observable<BaseBean<UpLoadSuccessBean>> updataFile(@Path("path") String path,
                                                       @Header("Authorization") String Authorization,
                                                       @PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file,
                                                       @Part("fileType") int fileType
                                                       );

    /**
     * Sends a bmInfoId together with the bmSubject text as two form fields.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmInfo/saveSubject")
    Observable<BaseBean<SaveSubjectBean>> saveSubject(@Path("path") String path,
                                                      @Field("bmInfoId") String bmInfoId,
                                                      @Field("bmSubject")String bmSubject
                                                      );

    @FormUrlEncoded
    @POST("{path}/bm/bmInfo/saveBmInfo")
    Observable<BaseBean<SubmitSuccessBean>> submit(@Path("path") String path,
                                                   @Field("bkjb") String bkjb,
                                                   @Field("credentialsno")String credentialsno
                                                   );
    /**
     * bkjb is sent beside the map's fields, so if param also holds a bkjb key, that field is sent
     * twice.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmUserApplyInfo/saveUserInfoOrig")
    Observable<BaseBean<SaveUserInfoOrigBean>> existsaveUserInfo(@Path("path") String path,
                                       @FieldMap Map<String,String> param,
                                       @Field("bkjb") String bkjb
                                       );
}
