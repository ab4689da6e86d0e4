/*
 * Lazily builds and caches, in its own static fields, an OkHttpClient and a Retrofit that tries
 * the SimpleXml converter before the scalars one. The client carries the common-params
 * interceptor, timeouts and connection retry, but no logging interceptor. The no-argument
 * getXmlRetrofit wires BaseSp into the client and points at the host from app.server.host or a
 * built-in default. Once cached, later calls return the same Retrofit whatever URL or client they
 * pass.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.xmlFactory.SimpleXmlConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OkHttpXmlUtils {
    private static OkHttpClient okHttpClient;
    private static Retrofit xmlRetrofit;

    private static OkHttpClient getOkHttpClient() {
        return getOkHttpClient(BaseSp.getInstance());
    }

    public static OkHttpClient getOkHttpClient(BaseProvider provider) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new CommonParamsInterceptor(provider))
                    .build();
        }
        return okHttpClient;
    }

    public static Retrofit getXmlRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        if(xmlRetrofit == null){
            xmlRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return xmlRetrofit;
    }

    public static Retrofit getXmlRetrofit() {
        return getXmlRetrofit(getOkHttpClient());
    }

    public static Retrofit getXmlRetrofit(OkHttpClient okHttpClient) {
        return getXmlRetrofit("http://" + System.getProperty("app.server.host", "203.0.113.10") + "/", okHttpClient);
    }

    /**
     * Setting xmlRetrofit leaves the cached client as it is, and null makes the next
     * getXmlRetrofit call rebuild.
     */
    public static void setRetrofit(Retrofit retrofit) {
        OkHttpXmlUtils.xmlRetrofit = retrofit;
    }

    /**
     * Replacing the client does not affect an already cached Retrofit, which keeps the client it
     * was built with.
     */
    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        OkHttpXmlUtils.okHttpClient = okHttpClient;
    }
}
