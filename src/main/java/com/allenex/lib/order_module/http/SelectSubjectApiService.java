/*
 * Declares two form-encoded Retrofit POSTs: one reads a user's subjects and one saves the chosen
 * subjects for an enrolment. Each has the caller's path as its first URL segment and yields a
 * BaseBean-wrapped Observable.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.SaveSubjectBean;
import com.allenex.lib.order_module.bean.SubjectBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The exam user's subjects and the saved choice; the same endpoints the sign-up form uses.
 */
public interface SelectSubjectApiService {
    /**
     * userId is a String here, while MyOrderApiService.getAllOrder takes a Long; both reach the
     * server as plain form text.
     */
    @FormUrlEncoded
    @POST("{path}/api/getUserSubjects")
    Observable<BaseBean<SubjectBean>> getUserSubjects(@Path("path") String path,
                                                      @Field("userId") String userId);

    /**
     * infoId goes out as bmInfoId and BKNames as bmSubject. All chosen subjects travel in this one
     * string field, so several names must be joined into it before the call.
     */
    @FormUrlEncoded
    @POST("{path}/bm/bmInfo/saveSubject")
    Observable<BaseBean<SaveSubjectBean>> saveSubject(@Path("path") String path,
                                                      @Field("bmInfoId") String infoId,
                                                      @Field("bmSubject") String BKNames);
}
