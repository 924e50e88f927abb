// Stand-in for Meizu push's MzPushMessageReceiver: turns the broadcast the push service would send into the callbacks below.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * The intent: action ACTION, EXTRA_TYPE one of the TYPE_ values; EXTRA_PUSH_ID for TYPE_REGISTER,
 * EXTRA_CONTENT (the self-defined content) for TYPE_NOTIFICATION_CLICKED, EXTRA_CODE and EXTRA_MESSAGE
 * for the status types.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_TYPE = "mz_type";
    public static final String EXTRA_PUSH_ID = "mz_push_id";
    public static final String EXTRA_CONTENT = "mz_self_define_content";
    public static final String EXTRA_CODE = "mz_code";
    public static final String EXTRA_MESSAGE = "mz_message";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_PUSH_STATUS = "push_status";
    public static final String TYPE_SUB_TAGS = "sub_tags";
    public static final String TYPE_SUB_ALIAS = "sub_alias";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String code = intent.getStringExtra(EXTRA_CODE);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (TYPE_REGISTER.equals(type)) {
            PushManager.pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            onRegister(context, PushManager.pushId);
            onRegisterStatus(context, new RegisterStatus(code, message));
        } else if (TYPE_UNREGISTER.equals(type)) {
            PushManager.pushId = null;
            // Always passes true whatever code arrives, while the Meizu SDK reports the actual
            // unregister outcome.
            onUnRegister(context, true);
            onUnRegisterStatus(context, new UnRegisterStatus(code, message));
        } else if (TYPE_PUSH_STATUS.equals(type)) {
            onPushStatus(context, new PushSwitchStatus(code, message));
        } else if (TYPE_SUB_TAGS.equals(type)) {
            onSubTagsStatus(context, new SubTagsStatus(code, message));
        } else if (TYPE_SUB_ALIAS.equals(type)) {
            onSubAliasStatus(context, new SubAliasStatus(code, message));
        } else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
            onNotificationClicked(context, new MzPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public abstract void onRegister(Context context, String pushId);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }
}
