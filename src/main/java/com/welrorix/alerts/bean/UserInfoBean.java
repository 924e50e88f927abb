/*
 * Holds what the profile page shows: avatar and nickname, subscription and collection counts, and
 * two int flags for binding and push state.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    我的页用户信息
 */

public class UserInfoBean {

    private String avatar;
    private String nickName;
    /**
     * The two counts are plain ints with no lower bound here; a missing value reads as 0.
     */
    private int subscribeNum;
    private int collectNum;
    /**
     * Both flags give a meaning only to 1, so 0 or any other value counts as not bound or not
     * enabled.
     */
    private int hasWeChat; // 1 已绑定微信
    private int hasPush; // 1 推送开启

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getHasWeChat() {
        return hasWeChat;
    }

    public void setHasWeChat(int hasWeChat) {
        this.hasWeChat = hasWeChat;
    }

    public int getHasPush() {
        return hasPush;
    }

    public void setHasPush(int hasPush) {
        this.hasPush = hasPush;
    }
}
