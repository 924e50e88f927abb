/*
 * Describes one competing company for a list entry: its id, logo, name and brief. All are plain
 * strings.
 */
package com.welrorix.alerts.bean.detail.company;

/**
 * @类描述:    竞争公司
 */

public class CompetitorBean {

    /**
     * A string id, which can be passed on to open that company's detail page.
     */
    private String id; // 公司 id
    private String logo;
    private String name;
    private String brief;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
