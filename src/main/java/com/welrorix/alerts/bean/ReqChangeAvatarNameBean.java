/*
 * Request body for updating the profile: nickname, avatar and the push switch.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    修改头像、昵称、推送开关
 */

public class ReqChangeAvatarNameBean {

    private String nickName;
    private String avatar;
    /**
     * Defaults to 0 when never set, which is neither listed value.
     */
    private int hasPush; // 1 开 2 关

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

    public int getHasPush() {
        return hasPush;
    }

    public void setHasPush(int hasPush) {
        this.hasPush = hasPush;
    }
}
