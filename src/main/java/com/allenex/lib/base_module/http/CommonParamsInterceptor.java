/*
 * Adds the app's common parameters and a signature over all parameters to outgoing requests, then
 * passes the request on down the OkHttp chain. intercept reads the existing query or form fields
 * into an ordered map. addCommonParams then appends the fixed and per-user values from the
 * provider, and last the sign computed over everything gathered. intercept rebuilds the request
 * from that map. GET requests and form-like POSTs are rewritten; any other method or body goes
 * through unchanged.
 */
package com.allenex.lib.base_module.http;

import com.allenex.lib.base_module.data.BaseProvider;
import com.allenex.lib.base_module.utils.fragment.navigator.CommonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 公共参数与签名：GET加到query，表单POST加到表单（空body的POST成为新表单），multipart不动
 * （multipart请求自带token等参数）
 */
public class CommonParamsInterceptor implements Interceptor {
    /** 与app的BuildConfig.APPLICATION_ID、VERSION_NAME一致（BaseMessageActivity用同样的值签名） */
    private static final String APP_KEY = "com.allenex.app.lnsptatistics";
    private static final String VERSION = "1.1.9";
    private static final String SECRET_KEY = "YOUR_MD5_SECRET_KEY";

    private final BaseProvider provider;

    public CommonParamsInterceptor(BaseProvider provider) {
        this.provider = provider;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Insertion-ordered, so fields keep their order in the rebuilt request; a repeated name
        // keeps only its last value, and a common parameter of the same name replaces the
        // caller's.
        Map<String, String> params = new LinkedHashMap<>();
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            for (int i = 0; i < url.querySize(); i++) {
                params.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
            addCommonParams(params);
            // The old query is cleared first, or every original parameter would appear twice after
            // the map is added back.
            HttpUrl.Builder builder = url.newBuilder().query(null);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(builder.build()).build();
        } else if ("POST".equals(request.method())
                && (body instanceof FormBody || body == null || body.contentLength() == 0)) {
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                for (int i = 0; i < form.size(); i++) {
                    params.put(form.name(i), form.value(i));
                }
            }
            addCommonParams(params);
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            // The rebuilt FormBody is sent as application/x-www-form-urlencoded.
            request = request.newBuilder().post(builder.build()).build();
        }
        return chain.proceed(request);
    }

    /**
     * 公共参数，最后加入全部参数的签名
     */
    private void addCommonParams(Map<String, String> paramMap) {
        paramMap.put("app_key", APP_KEY);
        paramMap.put("version", VERSION);
        paramMap.put("deviceType", "1");
        paramMap.put("uniqueId", provider.getUniqueId());
        paramMap.put("appName", "da-jxjy-app");
        paramMap.put("timeStamp", CommonUtils.getCurrentTime());
        if (!isEmpty(provider.getToken())) {
            paramMap.put("token", provider.getToken());
        }
        // A user id stored as the text "null" counts as absent.
        if (!isEmpty(provider.getUserId()) && !provider.getUserId().equals("null")) {
            paramMap.put("personinfoId", provider.getUserId());
        }
        if (!isEmpty(provider.getPersoninfoType())) {
            paramMap.put("personinfoType", provider.getPersoninfoType());
        }
        // The signature is computed before sign itself is put in the map, so it covers every other
        // parameter, the caller's included.
        paramMap.put("sign", sign(paramMap));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 按key=value排序，以&连接，加密钥后取MD5（小写十六进制）
     */
    static String sign(Map<String, String> paramMap) {
        // Whole key=value strings are sorted, not keys alone, so {b=2, a=1} gives "a=1&b=2"
        // followed by the secret; values are hashed without URL-encoding.
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            keys.add(entry.getKey() + "=" + entry.getValue());
        }
        Collections.sort(keys);
        StringBuilder dest = new StringBuilder();
        for (String key : keys) {
            if (dest.length() > 0) {
                dest.append("&");
            }
            dest.append(key);
        }
        dest.append(SECRET_KEY);
        try {
            // MD5 of the UTF-8 bytes yields 16 bytes, written out as 32 lowercase hex digits.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(dest.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps a negative byte such as -1 printing as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is treated as unreachable.
            throw new IllegalStateException(e);
        }
    }
}
