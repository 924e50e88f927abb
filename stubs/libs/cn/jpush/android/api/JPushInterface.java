// Stand-in for the JPush client: keeps the alias the app sets (no push service here); its names for the intents it would send.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Broadcast when the user opens a JPush notification; EXTRA_EXTRA holds the sender's JSON extras. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The alias now set (null when none) and the sequence number of the last alias call. */
    public static volatile String alias;
    public static volatile int lastSequence;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        lastSequence = sequence;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        lastSequence = sequence;
    }
}
