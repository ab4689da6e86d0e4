/*
 * Logs one line before each request and one after, through the Logger it was given. A failed call
 * is logged and its IOException rethrown unchanged, so the chain still sees the failure.
 */
package com.allenex.lib.base_module.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：请求行与响应行
 */
public class BaseLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public BaseLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        // nanoTime measures elapsed time, unaffected by changes to the wall clock.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // toMillis truncates: 1,500,000 ns logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() is the request that produced this response, whose url may differ from
        // the one logged before the call.
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        return response;
    }
}
