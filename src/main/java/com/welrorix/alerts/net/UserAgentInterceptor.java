/*
 * OkHttp interceptor that copies each request with a fixed User-Agent header and, when a
 * user_token is stored, a "token" header, then passes the copy along the chain.
 */
package com.welrorix.alerts.net;

import android.text.TextUtils;

import com.welrorix.alerts.util.SharedPreUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上 User-Agent，登录后再加上 token
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value of the same name instead of adding a second one.
        Request.Builder builder = chain.request().newBuilder()
                .header("User-Agent", userAgent);
        // 登录时保存的 user_token 放在请求头 "token" 里
        String token = SharedPreUtil.instance().getValue("user_token", "");
        // The token is read again for every request, so a login or logout takes effect on the next
        // call, and an empty or missing token leaves the header off.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
