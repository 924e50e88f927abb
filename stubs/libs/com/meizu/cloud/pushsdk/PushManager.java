// Stand-in for Meizu push's PushManager: keeps the push id, switch and aliases (no push service here).
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushManager {

    /** Set when MzPushMessageReceiver receives a register broadcast. */
    public static volatile String pushId;
    public static volatile boolean pushSwitchOn;
    public static final Set<String> aliases = new CopyOnWriteArraySet<>();

    /** Registers this device: the push id comes back to the app's MzPushMessageReceiver, as the service would send it. */
    public static void register(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_TYPE, MzPushMessageReceiver.TYPE_REGISTER)
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, UUID.randomUUID().toString().replace("-", "")));
    }

    public static String getPushId(Context context) {
        return pushId;
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean switcher) {
        pushSwitchOn = switcher;
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        aliases.add(alias);
    }

    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        aliases.remove(alias);
    }
}
