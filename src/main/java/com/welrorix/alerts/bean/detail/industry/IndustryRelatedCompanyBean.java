/*
 * Describes one company in an industry's related list: id, logo, name, brief and financing stage.
 */
package com.welrorix.alerts.bean.detail.industry;

/**
 * @类描述:    行业相关公司
 */

public class IndustryRelatedCompanyBean {

    /**
     * Has a getter but no setter here. IndustryDetailActivity passes its value to
     * CompanyDetailActivity when a row is tapped.
     */
    private String id;
    private String logo;
    private String name;
    private String brief;
    /**
     * Kept as text, so the stage name shows as received.
     */
    private String finance_phase; // 融资阶段

    public String getId() {
        return id;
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

    public String getFinance_phase() {
        return finance_phase;
    }

    public void setFinance_phase(String finance_phase) {
        this.finance_phase = finance_phase;
    }
}
