/*
 * Retrofit calls for base-information changes. baseInformationChange fetches the current data with
 * an empty POST, and saveBaseInformation posts a new mobile and email as form fields.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.BaseMessageChangeBean;
import com.allenex.app.lnsptatistics.bean.SubmitBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseMessageChangeApiService {
    @FormUrlEncoded
    @POST("api/information/saveBaseInformation")
    Observable<BaseBean<SubmitBean>> saveBaseInformation(@Field("mobile")String mobile, @Field("email")String email);

    @POST("api/information/baseInformationChange")
    Observable<BaseBean<BaseMessageChangeBean>> baseInformationChange();
}
