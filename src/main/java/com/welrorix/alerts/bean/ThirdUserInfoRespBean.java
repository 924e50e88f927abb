/*
 * Carries the reply to a third-party login: two int flags for phone binding and registration, plus
 * the nickname and avatar strings. Unset ints read as 0.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    第三方登录返回
 */

public class ThirdUserInfoRespBean {

    /**
     * Only 1 has a stated meaning, so anything else, including the default 0, is treated as not
     * bound.
     */
    private int hasPhone; // 1 已绑定手机
    private int hahReg; // 1 已注册
    private String nickName;
    private String avatar;

    public int getHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(int hasPhone) {
        this.hasPhone = hasPhone;
    }

    public int getHahReg() {
        return hahReg;
    }

    public void setHahReg(int hahReg) {
        this.hahReg = hahReg;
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
}
