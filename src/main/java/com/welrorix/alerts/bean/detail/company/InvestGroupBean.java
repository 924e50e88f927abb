/*
 * Holds the name of one investing company.
 */
package com.welrorix.alerts.bean.detail.company;

/**
 * @类描述:    投资方
 */

public class InvestGroupBean {

    private String entity_name; // 投资公司名称

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }
}
