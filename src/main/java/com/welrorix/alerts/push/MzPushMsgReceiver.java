/*
 * Receives Meizu push callbacks. Most status callbacks are empty, and registration and alias
 * results are only logged. A notification tap parses the message's self-defined content as JSON
 * and forwards its metadataId to CommonUtil.customClickPush, the same handoff used by the other
 * receivers.
 */
package com.welrorix.alerts.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welrorix.alerts.util.CommonUtil;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONObject;

public class MzPushMsgReceiver extends MzPushMessageReceiver {
    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // Concatenating with "" logs the status object's toString text.
        Log.e("魅族推送",""+registerStatus);
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        // Only logged; alias subscription success or failure changes nothing here.
        Log.e("魅族推送",""+subAliasStatus);
    }

    @Override
    public void onNotificationClicked(final Context context, MzPushMessage mzPushMessage) {
        // The self-defined content string is the only part of the message this override reads.
        String defineContentString = mzPushMessage.getSelfDefineContentString();
        try {
            // Empty or missing content skips the handoff, so the tap does nothing in this
            // receiver.
            if (!TextUtils.isEmpty(defineContentString)){
                JSONObject jsonObject = new JSONObject(defineContentString);
                String metadataId = jsonObject.optString("metadataId");
                CommonUtil.customClickPush(context, metadataId);
            }
        } catch (Exception e) {
            // Content that is not valid JSON is caught and printed, and customClickPush is not
            // reached.
            e.printStackTrace();
        }

    }
}
