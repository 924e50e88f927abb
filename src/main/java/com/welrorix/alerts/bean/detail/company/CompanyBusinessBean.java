/*
 * Holds a company's business-registration data: one BaseInfoBean and a list of MemberBean entries.
 * Each has a plain getter and setter that store and return the same reference without checks.
 */
package com.welrorix.alerts.bean.detail.company;

import com.welrorix.alerts.bean.detail.BaseInfoBean;

import java.util.List;

/**
 * @类描述:    公司-工商数据
 */

public class CompanyBusinessBean {

    private BaseInfoBean baseInfo;
    private List<MemberBean> employees;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<MemberBean> getEmployees() {
        return employees;
    }

    public void setEmployees(List<MemberBean> employees) {
        this.employees = employees;
    }

}
