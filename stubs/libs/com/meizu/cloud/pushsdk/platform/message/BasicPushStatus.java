// Stand-in for Meizu push's status messages: a result code and message.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {

    private final String code;
    private final String message;

    public BasicPushStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
