/*
 * Holds the error message text from a failed access token request.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    微信 access_token 错误返回
 */

public class WXAccessTokenErrorInfo {

    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
