/*
 * Checks FastJsonConverterFactory inside Retrofit with a client that never reaches the network.
 * Its one interceptor records the request body as UTF-8 and answers every call with the given
 * JSON. One test reads a BaseBean with a generic Person body. The other checks that a String part
 * and a String response pass as plain text when the scalars converter is registered after
 * FastJson.
 */
package com.allenex.lib.base_module.http.fastjson;

import com.allenex.lib.base_module.http.BaseBean;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FastJsonConverterFactoryTest {

    /**
     * A bean with a getter and setter per field, so the converter can fill name and the ids list.
     */
    public static class Person {
        private String name;
        private List<Integer> ids;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<Integer> getIds() { return ids; }
        public void setIds(List<Integer> ids) { this.ids = ids; }
    }

    /**
     * One JSON call with a generic return type and one multipart call with a String part.
     */
    interface Api {
        @GET("api/person")
        Call<BaseBean<Person>> person();

        @Multipart
        @POST("api/upload")
        Call<String> upload(@Part("contentCode") String contentCode);
    }

    /**
     * Body text of the last request, left empty when the request has no body.
     */
    private String requestBody;

    /** Retrofit as OkHttpUtils builds it; the client answers every call with the given JSON. */
    private Api api(String json) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // A GET has no body, so writing is guarded and requestBody becomes empty.
            if (chain.request().body() != null) chain.request().body().writeTo(buffer);
            requestBody = buffer.readUtf8();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
        // Retrofit tries converter factories in the order added; the second test shows that String
        // values still reach the scalars converter after FastJson.
        return new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(FastJsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client).build().create(Api.class);
    }

    @Test
    public void readsResultAndGenericBody() throws Exception {
        BaseBean<Person> bean = api("{\"result\":{\"code\":1,\"msg\":\"请求成功\"},\"body\":{\"name\":\"张三\",\"ids\":[3,4]}}")
                .person().execute().body();
        assertEquals(1, bean.getResult().getCode());
        assertEquals("请求成功", bean.getResult().getMsg());
        assertEquals("张三", bean.getBody().getName());
        // The generic type argument reaches the converter: ids are decoded as Integers, and index
        // 1 is 4.
        assertEquals(Integer.valueOf(4), bean.getBody().getIds().get(1));
    }

    @Test
    public void stringsPassThroughAsPlainText() throws Exception {
        String json = "{\"result\":{\"code\":1,\"msg\":\"上传成功\"}}";
        // The JSON reply comes back unparsed as the String body.
        assertEquals(json, api(json).upload("abc").execute().body());
        // The part value sits between the blank line ending its headers and a CRLF, which shows
        // abc was written without JSON quotes.
        assertTrue(requestBody, requestBody.contains("\r\n\r\nabc\r\n"));
    }
}
