// Stand-in for Meizu push's RegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {

    public RegisterStatus(String code, String message) {
        super(code, message);
    }
}
