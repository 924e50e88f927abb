/*
 * Keeps one lazily created Retrofit setup for the app. The holder class builds the HttpRequest on
 * the first instance() call, and its field initializer builds the OkHttpClient and the Retrofit
 * with the decrypting converter. api() then hands out Api objects backed by that Retrofit.
 */
package com.welrorix.alerts.net;

import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.util.AppUtil;
import com.welrorix.alerts.util.CommonUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * okhttp+retrofit2
 */
public class HttpRequest {
    private static final int DEFAULT_CONNECT_TIMEOUT = 20;
    private static final String BASE_URL = "https://alerts.newsapp.example/alertsapi/";

    private OkHttpClient okHttpClient;

    /**
     * The base URL comes from the alerts.base_url system property when it is set, else from
     * BASE_URL.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .client(getOkHttpClient())
            .baseUrl(System.getProperty("alerts.base_url", BASE_URL))
            .addConverterFactory(CustomJsonConverterFactory.create()) //json处理器
            .build();

    private HttpRequest() {
    }

    public static HttpRequest instance() {
        return Loader.request;
    }

    //配置client
    public OkHttpClient getOkHttpClient() {
        //缓存
        File tempCacheDir = new File(CommonUtil.getTempCacheDir(AlertApplication.getContext()));
        File file = new File(tempCacheDir, "network");
        // Each call builds a new client and replaces the field. The cache under the network folder
        // holds 100 * 1024 * 1024 = 104857600 bytes, and connect, read and write time out after 20
        // seconds each.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(AppUtil.getUA(AlertApplication.getContext())))
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(file, 100 * 1024 * 1024))
                .retryOnConnectionFailure(true)
                .build();
        return okHttpClient;
    }

    //开启请求
    public Api api() {
        // create returns a new proxy on each call, and all of them share the one Retrofit.
        return retrofit.create(Api.class);
    }

    //单例
    private static class Loader {
        private static HttpRequest request = new HttpRequest();
    }
}
