/*
 * Holds one lazily built OkHttpClient and one Retrofit in static fields for the convert module.
 * getRetrofit() goes through getOkHttpClient() and a base URL built from the app.server.host
 * system property, with a fallback host when the property is unset. Each getter builds its object
 * only while the field is null, and returns the cached object after that. The setters replace a
 * cached object, and passing null forces a rebuild on the next call.
 */
package com.allenex.lib.convert_module.http;

import com.allenex.lib.base_module.data.BaseProvider;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.BaseLoggingInterceptor;
import com.allenex.lib.base_module.http.CommonParamsInterceptor;
import com.allenex.lib.base_module.http.fastjson.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ConvertOkHttpUtils {


    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;


    private static OkHttpClient getOkHttpClient() {
        return getOkHttpClient(BaseSp.getInstance());
    }

    /**
     * 设置OkHttpClient
     * 可以添加Interceptor
     *
     * @return OkHttpClient
     */
    public static OkHttpClient getOkHttpClient(BaseProvider sp) {
        // Arguments are ignored once a client exists. The BaseProvider passed first is the one
        // whose CommonParamsInterceptor stays in use.
        if (okHttpClient == null) {
            // Log lines go to standard output through this lambda.
            BaseLoggingInterceptor baseLoggingInterceptor = new BaseLoggingInterceptor(s -> System.out.println(s));
            // OkHttp runs application interceptors in the order they are added, so the logging
            // interceptor sees each request after CommonParamsInterceptor has handled it.
            okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new CommonParamsInterceptor(sp))
                .addInterceptor(baseLoggingInterceptor)
                .build();
        }
        return okHttpClient;
    }

    /**
     * 设置Retrofit
     *
     * @return Retrofit
     */
    public static Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        // Later calls with a different baseUrl or client still return the first Retrofit. Call
        // setRetrofit(null) to have it rebuilt.
        if (retrofit == null) {
            // Retrofit asks converter factories in the order they are registered, so FastJson gets
            // the first chance at each type and Scalars comes after it.
            retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getRetrofit(getOkHttpClient());
    }

    public static Retrofit getRetrofit(OkHttpClient okHttpClient) {
        // The base URL ends with a slash. Retrofit requires this, and the relative api paths are
        // appended after it.
        return getRetrofit("http://" + System.getProperty("app.server.host", "203.0.113.10") + "/jxjyUser/", okHttpClient);
    }

    public static void setRetrofit(Retrofit retro) {
        retrofit = retro;
    }

    public static void setOkHttpClient(OkHttpClient okHttp) {
        okHttpClient = okHttp;
    }
}
