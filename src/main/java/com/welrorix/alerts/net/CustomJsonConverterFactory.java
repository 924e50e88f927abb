/*
 * Supplies Retrofit with converters for request and response bodies of any type. For each declared
 * type it asks Gson for a TypeAdapter and wraps it in the custom converter, so no type is declined
 * and any factory added after this one is never consulted.
 */
package com.welrorix.alerts.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义json转换器工厂
 */

public class CustomJsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static CustomJsonConverterFactory create() {
        return create(new Gson());
    }

    public static CustomJsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomJsonConverterFactory(gson);
    }

    private CustomJsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is raw, but TypeToken.get(type) keeps the full generic type, so nested types
        // such as BaseResponse<CompleteNewsBean> parse correctly.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomJsonRespConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomJsonReqConverter<>(gson, adapter);
    }
}
