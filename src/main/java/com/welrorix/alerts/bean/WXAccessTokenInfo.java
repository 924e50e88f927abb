/*
 * Holds a successful access token reply: the token and the open id, both plain strings.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    微信 access_token 返回
 */

public class WXAccessTokenInfo {

    /**
     * The field names keep their underscores, so the accessors are getAccess_token and getOpenid.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
