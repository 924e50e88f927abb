/*
 * Sets up app-wide state once per process start: onCreate stores the application context in a
 * static field that getContext hands to other code, creates the WeChat API client for WX_APP_ID
 * and registers it, and then starts exactly one push channel chosen by the device brand. The
 * context is assigned before the WeChat and push setup run.
 */
package com.welrorix.alerts;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrorix.alerts.util.AppUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class AlertApplication extends Application {
    /**
     * 微信 AppID，来自设置 alerts.wx_app_id（不在代码中写死）
     */
    public static final String WX_APP_ID = System.getProperty("alerts.wx_app_id", "");

    /**
     * Static and null until onCreate assigns it, so getContext returns null if anything calls it
     * earlier.
     */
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

        initPush();
    }

    /**
     * 按手机品牌启动推送通道，品牌规则与 LoginActivity.initPush 相同（别名在登录后设置）
     */
    private void initPush() {
        String deviceBrand = AppUtil.getDeviceBrand();
        // The match is case-sensitive, so only the two spellings shown count as Xiaomi; a brand
        // such as XIAOMI falls through to JPush.
        if ("Xiaomi".equals(deviceBrand) || "xiaomi".equals(deviceBrand)) {
            // System.getProperty returns the second argument when the property is not set.
            MiPushClient.registerPush(this, System.getProperty("alerts.mipush_app_id", ""),
                    System.getProperty("alerts.mipush_app_key", ""));
        } else if ("Meizu".equals(deviceBrand)) {
            PushManager.register(this, "MEIZU_APP_ID_PLACEHOLDER", "MEIZU_APP_KEY_PLACEHOLDER");
        } else if ("Huawei".equals(deviceBrand)) {
            HMSAgent.init(this);
        } else {
            // Every brand not matched above, a null brand included, goes to JPush.
            JPushInterface.init(this);
        }
    }
}
