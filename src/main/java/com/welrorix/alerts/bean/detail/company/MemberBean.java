/*
 * Describes one company member, whether shareholder, team member or employee: person id, name, job
 * title, avatar, position and intro, all plain strings.
 */
package com.welrorix.alerts.bean.detail.company;

/**
 * @类描述:    公司成员（股东、团队、员工）
 */

public class MemberBean {

    private String id; // 人物 id
    private String name;
    /**
     * job_title and position are separate fields. Nothing here links them or fills one from the
     * other.
     */
    private String job_title; // 职务
    private String avatar;
    private String position;
    private String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
