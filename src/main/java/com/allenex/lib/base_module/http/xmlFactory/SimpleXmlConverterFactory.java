/*
 * Retrofit converter factory that parses XML response bodies into plain classes with Simple XML;
 * it offers no request converter.
 */
package com.allenex.lib.base_module.http.xmlFactory;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * simple-xml响应转换器（非严格模式，忽略bean里没有的节点）
 */
public class SimpleXmlConverterFactory extends Converter.Factory {
    private final Serializer serializer = new Persister();

    public static SimpleXmlConverterFactory create() {
        return new SimpleXmlConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Generic types such as a parameterized list are not Class instances and, like String, are
        // left to the next factory.
        if (!(type instanceof Class) || type == String.class) {
            return null;
        }
        Class<?> cls = (Class<?>) type;
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // The false argument turns off strict mode, so XML elements the class lacks are
                // skipped instead of failing.
                return serializer.read(cls, body.charStream(), false);
            } catch (Exception e) {
                // Any parse error is wrapped so it surfaces through Retrofit as an IOException.
                throw new IOException(e);
            } finally {
                body.close();
            }
        };
    }
}
