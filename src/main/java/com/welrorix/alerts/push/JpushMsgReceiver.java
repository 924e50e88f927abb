/*
 * Handles JPush broadcasts, acting only when the user opens a notification. It reads the
 * notification's extra JSON, takes metadataId and hands it to CommonUtil.customClickPush;
 * broadcasts with any other action are ignored.
 */
package com.welrorix.alerts.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welrorix.alerts.util.CommonUtil;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class JpushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Extras are read before the action check, so every incoming intent is expected to carry a
        // bundle.
        String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
            try {
                // An empty or missing extra skips the click handling entirely.
                if (!TextUtils.isEmpty(extraStr)){
                    JSONObject jsonObject = new JSONObject(extraStr);
                    String metadataId = jsonObject.optString("metadataId");
                    Log.e("极光id=", metadataId);
                    CommonUtil.customClickPush(context, metadataId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
