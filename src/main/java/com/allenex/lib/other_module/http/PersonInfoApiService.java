/*
 * Declares one Retrofit POST to api/personinfonet/info, sent with no parameters, whose RxJava
 * Observable emits a BaseBean wrapping PersonInfoNetBean.
 */
package com.allenex.lib.other_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.other_module.bean.PersonInfoNetBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface PersonInfoApiService {

    @POST("api/personinfonet/info")
    Observable<BaseBean<PersonInfoNetBean>> personInfoNet();

}
