/*
 * Carries a third-party login request: the login way, a token and an open id, each a plain String
 * held as given with no checks, so any of them can be null until set.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    第三方登录请求体
 */

public class ThirdUserInfoReqBean {

    private String logdinWay; // wechat
    private String token;
    private String openId;

    public String getLogdinWay() {
        return logdinWay;
    }

    public void setLogdinWay(String logdinWay) {
        this.logdinWay = logdinWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
