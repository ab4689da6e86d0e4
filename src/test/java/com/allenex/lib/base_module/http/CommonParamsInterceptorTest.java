/*
 * Checks CommonParamsInterceptor on a plain OkHttp client with no network. send places the
 * interceptor before a last interceptor that records the rewritten request and answers 200 itself,
 * so the tests read exactly what would go out. assertSigned checks the common parameters and
 * recomputes sign. Every other pair is written as key=value, the pairs are sorted and joined with
 * &, the key string is appended, and the result is hashed with MD5. Form posts and GET queries are
 * both signed, while a multipart body passes through unchanged.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class CommonParamsInterceptorTest {
    /**
     * Holds the request seen by the recording interceptor; each send overwrites it.
     */
    private Request sent;

    /** Runs the request through the interceptor; a last interceptor keeps what would be sent. */
    private Request send(Request request, String userId) throws Exception {
        // The provider returns fixed values and only the user id varies per call;
        // getPersoninfoType returns an empty string, and assertSigned expects no personinfoType
        // parameter at all.
        BaseProvider provider = new BaseProvider() {
            public String getToken() { return "tk"; }
            public String getAccessToken() { return "at"; }
            public String getUserId() { return userId; }
            public String getPersoninfoType() { return ""; }
            public String getUniqueId() { return ""; }
            public String getLoginName() { return ""; }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor(provider))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
                }).build();
        // execute runs the chain synchronously, so sent is already set when it returns; close
        // releases the empty response body.
        client.newCall(request).execute().close();
        return sent;
    }

    /** The common parameters are there, and sign is the MD5 of all other pairs, sorted, plus the key. */
    private static void assertSigned(Map<String, String> params) throws Exception {
        assertEquals("com.allenex.app.lnsptatistics", params.get("app_key"));
        assertEquals("1.1.9", params.get("version"));
        assertEquals("1", params.get("deviceType"));
        assertEquals("da-jxjy-app", params.get("appName"));
        assertNotNull(params.get("timeStamp"));
        assertEquals("tk", params.get("token"));
        assertFalse(params.containsKey("personinfoType"));
        // The TreeSet orders the pairs as whole key=value strings, which is the order the sign is
        // computed over.
        TreeSet<String> pairs = new TreeSet<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) pairs.add(e.getKey() + "=" + e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((String.join("&", pairs) + "YOUR_MD5_SECRET_KEY").getBytes(Charset.forName("UTF-8")));
        // %032x prints the digest as 32 lowercase hex digits and keeps the leading zeros that
        // BigInteger drops, so a digest starting with byte 0x0a still starts with "0a".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.get("sign"));
    }

    @Test
    public void formPostAndGetQueryGetCommonParamsAndSign() throws Exception {
        Request post = send(new Request.Builder().url("http://localhost/api/login")
                .post(new FormBody.Builder().add("idCard", "21010").add("userName", "张三").build()).build(), "42");
        // The rewritten body is still a FormBody; its fields are copied into a map so they can be
        // checked by name.
        FormBody form = (FormBody) post.body();
        Map<String, String> fields = new TreeMap<>();
        for (int i = 0; i < form.size(); i++) fields.put(form.name(i), form.value(i));
        assertEquals("张三", fields.get("userName"));
        // A user id of "42" is added to the form as personinfoId=42.
        assertEquals("42", fields.get("personinfoId"));
        assertSigned(fields);

        // With the user id given as the string "null", the GET query gets no personinfoId, while
        // its own credentialsno is kept.
        Request get = send(new Request.Builder().url("http://localhost/api/x?credentialsno=21010").build(), "null");
        HttpUrl url = get.url();
        Map<String, String> query = new TreeMap<>();
        for (int i = 0; i < url.querySize(); i++) query.put(url.queryParameterName(i), url.queryParameterValue(i));
        assertEquals("21010", query.get("credentialsno"));
        assertFalse(query.containsKey("personinfoId"));
        assertSigned(query);
    }

    @Test
    public void multipartBodyIsLeftAlone() throws Exception {
        RequestBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", "own").build();
        Request request = send(new Request.Builder().url("http://localhost/api/upload").post(multipart).build(), "42");
        // The very same multipart object is sent and the URL gets no query, even though the body
        // carries its own token part.
        assertSame(multipart, request.body());
        assertEquals("http://localhost/api/upload", request.url().toString());
    }
}
