/*
 * Turns an encrypted response body into the declared type. It reads the body as text,
 * Base64-decodes and AES-decrypts it with the shared key, and parses the resulting JSON with the
 * Gson adapter.
 */
package com.welrorix.alerts.net;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义响应体的json转换器
 **/
public class CustomJsonRespConverter<T> implements Converter<ResponseBody, T> {
    // 接口加解密用的唯一 AES 密钥（32 位）
    public static final String AES_KEY = "YOUR_32_CHARACTER_AES_KEY_HERE__";
    private final TypeAdapter<T> adapter;

    CustomJsonRespConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // string() buffers the whole response in memory and closes the body.
        String mainBody = body.string();
        AES aes = SecureUtil.aes(AES_KEY.getBytes());
        String decryptStr = aes.decryptStrFromBase64(mainBody);
        return adapter.fromJson(decryptStr);
    }
}
