// Stand-in for the MiPush client: keeps the aliases the app sets and whether push was resumed (no push service here).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MiPushClient {

    public static final Set<String> aliases = new CopyOnWriteArraySet<>();
    public static volatile boolean pushResumed;

    public static void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static void resumePush(Context context, String category) {
        pushResumed = true;
    }
}
