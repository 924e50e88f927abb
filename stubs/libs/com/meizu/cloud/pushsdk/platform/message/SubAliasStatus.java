// Stand-in for Meizu push's SubAliasStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {

    public SubAliasStatus(String code, String message) {
        super(code, message);
    }
}
