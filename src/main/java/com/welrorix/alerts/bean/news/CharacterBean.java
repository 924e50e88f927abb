/*
 * Describes one entity related to a news item, as NewsBean's relation list holds it: a type code,
 * short name, logo, resource id and brief.
 */
package com.welrorix.alerts.bean.news;

/**
 * @类描述:    新闻相关实体
 */

public class CharacterBean {

    /**
     * Unset reads as 0, which is none of the listed codes.
     */
    private int type; // 1001 公司 / 1002 行业 / 1003 人物
    private String shortName;
    private String logo;
    /**
     * The id of the entity in its own type, used together with type to tell which kind of detail
     * it points to.
     */
    private String resourceId;
    private String brief;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
