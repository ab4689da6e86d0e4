/*
 * Lazily builds and caches one shared OkHttpClient and one shared Retrofit in static fields, so
 * later callers get the same instances until a setter replaces them. The no-argument getRetrofit
 * builds the client with BaseSp as the parameter provider. It then builds Retrofit against a root
 * URL whose host comes from the app.server.host system property or a built-in default. Once a
 * field is set, later getter calls return it and ignore their arguments.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.fastjson.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OkHttpSingleUtils {
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    private static OkHttpClient getOkHttpClient() {
        return getOkHttpClient(BaseSp.getInstance());
    }

    public static OkHttpClient getOkHttpClient(BaseProvider provider) {
        if (okHttpClient == null) {
            // Application interceptors run in the order added, so the logger sees each request
            // after CommonParamsInterceptor has handled it.
            BaseLoggingInterceptor loggingInterceptor = new BaseLoggingInterceptor(message -> System.out.println(message));
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new CommonParamsInterceptor(provider))
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }

    public static Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        if(retrofit == null){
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
        return getRetrofit("http://" + System.getProperty("app.server.host", "203.0.113.10") + "/", okHttpClient);
    }

    /**
     * Passing null makes the next getRetrofit call build a fresh instance with whatever URL and
     * client it is given.
     */
    public static void setRetrofit(Retrofit retrofit) {
        OkHttpSingleUtils.retrofit = retrofit;
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        OkHttpSingleUtils.okHttpClient = okHttpClient;
    }
}
