/*
 * Receives Xiaomi push callbacks. A notification tap forwards the message's metadataId extra to
 * CommonUtil.customClickPush. Pass-through messages and notification arrivals are only logged
 * after the superclass runs, and command, registration and permission callbacks just delegate to
 * the superclass.
 */
package com.welrorix.alerts.push;

import android.content.Context;
import android.util.Log;

import com.welrorix.alerts.util.CommonUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMsgReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(final Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Log.e("接收", "收到消息了");
    }

    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Log.e("接收", "通知到达");
    }

    @Override
    public void onNotificationMessageClicked(final Context context, MiPushMessage message) {
        // Reads metadataId straight from the extras map; if the key is absent, null is passed on.
        // The superclass is not called in this override.
        String metadataId = message.getExtra().get("metadataId");
        CommonUtil.customClickPush(context, metadataId);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The registration result is not handled here beyond the superclass call.
        super.onReceiveRegisterResult(context, message);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }
}
