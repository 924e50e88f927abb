/*
 * Activity that WeChat opens to deliver results. Each incoming intent is handed to the shared
 * WeChat API object, which calls back onReq or onResp on this handler, and the screen then closes
 * itself. onResp passes the response to WXManager, which handles both login and share results.
 */
package com.welrorix.alerts.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.other.WXManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：微信登录和分享的结果交给 WXManager，随即关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the intent that WeChat sent and dispatches it to onReq or onResp on
        // this handler.
        AlertApplication.iwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return the latest delivery instead of the one
        // that started the activity.
        setIntent(intent);
        AlertApplication.iwxapi.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests that WeChat starts are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXManager.getInstance().onResp(resp);
        finish();
    }
}
