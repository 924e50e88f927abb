/*
 * Header data for a person's detail screen: name, avatar and an int follow flag, where only 1 is
 * listed as followed and an unset field stays 0.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    人物详情头部信息
 */

public class PersonBaseInfo {

    private String name;
    private String avatar;
    private int hasFollow; // 是否关注 1 是

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }
}
