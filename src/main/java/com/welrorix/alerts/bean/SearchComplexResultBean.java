/*
 * Result of a combined search: a list of companies and a list of persons, both made of
 * CommonListBean, plus the count companysNum.
 */
package com.welrorix.alerts.bean;

import java.util.List;

/**
 * @类描述:    综合搜索结果
 */

public class SearchComplexResultBean {

    private List<CommonListBean> companys;
    private List<CommonListBean> persons;
    /**
     * Stored apart from the list, so it need not equal companys.size().
     */
    private int companysNum; // 公司总数

    public List<CommonListBean> getCompanys() {
        return companys;
    }

    public void setCompanys(List<CommonListBean> companys) {
        this.companys = companys;
    }

    public List<CommonListBean> getPersons() {
        return persons;
    }

    public void setPersons(List<CommonListBean> persons) {
        this.persons = persons;
    }

    public int getCompanysNum() {
        return companysNum;
    }

    public void setCompanysNum(int companysNum) {
        this.companysNum = companysNum;
    }
}
