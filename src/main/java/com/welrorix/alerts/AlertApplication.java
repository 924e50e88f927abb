package com.welrorix.alerts;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AlertApplication extends Application {
    /**
     * 微信 AppID，来自设置 alerts.wx_app_id（不在代码中写死）
     */
    public static final String WX_APP_ID = System.getProperty("alerts.wx_app_id", "");

    private static Context context;
    public static IWXAPI iwxapi;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedPreUtil 等类加载时就读取 context，必须最先设置
        context = getApplicationContext();

        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }
}
