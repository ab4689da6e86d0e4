/*
 * Retrofit calls for changing a phone number and a photo. getIphoneChangeCode requests a code for
 * a phone, savePhoneChange sends a mobile with a verifyCode, getPhone and getImage fetch current
 * data, and updataFile and saveImage handle the photo. Apart from getIphoneChangeCode, every path
 * is hard-coded under lnPersonApi and resolved against the base URL.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.GetImageChangeBean;
import com.allenex.app.lnsptatistics.bean.GetPhoneChangeBean;
import com.allenex.app.lnsptatistics.bean.PhoneUpdataBean;
import com.allenex.app.lnsptatistics.bean.RegisterCodeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface IphoneChangeApiService {
    /**
     * The leading segment comes from the caller through {path}. Retrofit percent-encodes it, so a
     * value containing a slash does not form two segments; passing lnPersonApi gives the prefix
     * the other methods here hard-code.
     */
    @FormUrlEncoded
    @POST("{path}/api/phone/verification")
    Observable<BaseBean<RegisterCodeBean>> getIphoneChangeCode(@Path("path") String path, @Field("phone") String phone, @Field("type") String type);

    @POST("lnPersonApi/api/information/phoneChange")
    Observable<BaseBean<GetPhoneChangeBean>>getPhone();

    @FormUrlEncoded
    @POST("lnPersonApi/api/information/updatePhone")
    Observable<BaseBean<PhoneUpdataBean>>savePhoneChange(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    @POST("lnPersonApi/api/information/mImageChange")
    Observable<BaseBean<GetImageChangeBean>>getImage();

    /**
     * Unlike the upload methods in the other services, the reply is typed as a plain String rather
     * than a BaseBean. It therefore needs a converter that yields strings, and any parsing happens
     * after emission.
     */
    @Multipart
    @POST("lnPersonApi/api/personinfonet/file")
    Observable<String> updataFile(@PartMap Map<String, RequestBody> info, @Part MultipartBody.Part file, @Part("fileType") int fileType);

    /**
     * Sends only a path string as a form field, not file bytes; file content travels through
     * updataFile.
     */
    @FormUrlEncoded
    @POST("lnPersonApi/api/information/saveMImage")
    Observable<BaseBean<SubmitBean>>saveImage(@Field("filePath")String filePath);
}
