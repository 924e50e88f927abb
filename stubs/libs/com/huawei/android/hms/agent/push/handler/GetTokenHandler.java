// Stand-in for the Huawei HMS agent's GetTokenHandler: told whether the token request was accepted (0 = yes).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
