// Stand-in for MiPush's MiPushMessage: a pushed message's key/value extras.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only extras are kept; the library's message also has content and title.
 */
public class MiPushMessage implements Serializable {

    private final HashMap<String, String> extra;

    public MiPushMessage(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<String, String>() : new HashMap<>(extra);
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
