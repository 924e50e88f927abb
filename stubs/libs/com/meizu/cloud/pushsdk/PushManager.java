// Stand-in for Meizu push's PushManager: keeps the push id, switch and aliases (no push service here).
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushManager {

    /** Set when MzPushMessageReceiver receives a register broadcast. */
    public static volatile String pushId;
    public static volatile boolean pushSwitchOn;
    public static final Set<String> aliases = new CopyOnWriteArraySet<>();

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
