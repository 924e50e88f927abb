// Stand-in for MiPush's MiPushCommandMessage: the result of a command such as register or set-alias.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {

    private final String command;
    private final long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "command=" + command + ", resultCode=" + resultCode;
    }
}
