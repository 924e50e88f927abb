/*
 * Holds a person's detail data: one BaseInfoBean plus a list of PersonResumeBean entries. Both are
 * exposed through plain getters and setters that keep the given references.
 */
package com.welrorix.alerts.bean.detail.person;

import com.welrorix.alerts.bean.detail.BaseInfoBean;

import java.util.List;

/**
 * @类描述:  人    详情
 */

public class PersonInfoBean {

    private BaseInfoBean base;
    private List<PersonResumeBean> resume;

    public BaseInfoBean getBase() {
        return base;
    }

    public void setBase(BaseInfoBean base) {
        this.base = base;
    }

    public List<PersonResumeBean> getResume() {
        return resume;
    }

    public void setResume(List<PersonResumeBean> resume) {
        this.resume = resume;
    }

}
