/*
 * Describes one resume entry of a person, which is also used as one related company: the company
 * id and name, organisation name, position, logo, and start and end times.
 */
package com.welrorix.alerts.bean.detail.person;

/**
 * @类描述:    人物履历 / 相关公司
 */

public class PersonResumeBean {

    /**
     * A string id that points to the company this entry refers to.
     */
    private String entityId; // 公司 id
    private String entityName;
    /**
     * entityName and orgName are separate fields; neither is derived from the other here.
     */
    private String orgName;
    private String position;
    private String logo;
    /**
     * Both times are millisecond timestamps stored as String. They must be parsed, for example
     * with Long.parseLong, before any date arithmetic, and an empty or non-numeric value would
     * make that parse throw.
     */
    private String entryTime; // 入职时间戳 ms
    private String separationTime; // 离职时间戳 ms

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getSeparationTime() {
        return separationTime;
    }

    public void setSeparationTime(String separationTime) {
        this.separationTime = separationTime;
    }
}
