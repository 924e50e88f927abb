// Stand-in for the Huawei HMS agent's ConnectHandler: told the result of HMSAgent.connect (0 = connected).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
