package com.welrorix.alerts.other;

/**
 * Receives WXManager login outcomes, on the main thread.
 */
public interface WeChatCallBack {
    void wechatLoginSuccess(String token, String openId);

    void wechatFirstLogin(String token, String openId, String nickName,String avatar);

    void wechatLoginFailure(String failure);
}
