/*
 * Declares one Retrofit endpoint that posts a user id as a form field, under the given path
 * prefix, and returns the user's subjects as an Observable of BaseBean.
 */
package com.allenex.lib.savemessage_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.savemessage_module.bean.SubjectBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SelectExamApiService {
    @FormUrlEncoded
    @POST("{path}/api/getUserSubjects")
    Observable<BaseBean<SubjectBean>> getUserSubjects(@Path("path") String path,
                                                      @Field("userId")String userId);
}
