/*
 * Request body for logging in. Fields for a phone login (phone, verifyCode) and for a WeChat login
 * (accessToken, openId) sit side by side, and loginWay names the way used. Which fields get filled
 * depends on the caller; the class enforces no pairing.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    登录请求体
 */

public class LoginReqBean {

    private String loginWay; // phone / wechat
    private String phone;
    private String verifyCode;
    private String accessToken; // 微信 token
    private String openId; // 微信 openId

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
