/*
 * Holds an industry's name and one page of related companies, the page that IndustryDetailActivity
 * loads and appends.
 */
package com.welrorix.alerts.bean.detail.industry;

import java.util.List;

/**
 * @类描述:    行业概览
 */

public class IndustryBean {

    /**
     * Has a getter but no setter, so this class gives no way to set it from code.
     */
    private String name; // 行业名称
    /**
     * May be null or empty; IndustryDetailActivity treats both as no companies.
     */
    private List<IndustryRelatedCompanyBean> items; // 相关公司

    public String getName() {
        return name;
    }

    public List<IndustryRelatedCompanyBean> getItems() {
        return items;
    }

    public void setItems(List<IndustryRelatedCompanyBean> items) {
        this.items = items;
    }
}
