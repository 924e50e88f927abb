/*
 * Reply to a login: the session token, a push id, the user's phone, nickname and avatar, and
 * counts of subscriptions and collected items. The class only carries these values and does
 * nothing with them.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    登录返回
 */

public class LoginResBean {

    private String token;
    private String pushId;
    private String phone;
    private String nickName;
    private String avatar;
    /**
     * Counts are ints that stay 0 when never set, so a zero can mean an empty list or a missing
     * value.
     */
    private int subscribeNum; // 订阅数
    private int collectNum; // 收藏数

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }
}
