/*
 * Shared basic-information record for the overview and registration views of a company or person.
 * It holds the display name, intro, website and tag list, then registration data: legal
 * representative, capital, company type, registration and credit numbers, status, address,
 * registering body and three dates. Every field is a plain value with a getter and setter, and
 * nothing is checked or converted.
 */
package com.welrorix.alerts.bean.detail;

import java.util.List;

/**
 * @类描述:    公司/人物基本信息（概况、工商共用）
 */

public class BaseInfoBean {

    private String name;
    private String intro; // 简介
    private String website;
    /**
     * Can be null when not set; check it before iterating.
     */
    private List<String> tags;
    private String oper_name; // 法定代表人
    /**
     * Kept as text, so any amount and unit come through exactly as received, with no numeric
     * parsing.
     */
    private String regist_capi; // 注册资本
    private String econ_kind; // 企业类型
    /**
     * Both identifiers are strings, so leading zeros and letters are kept as received.
     */
    private String reg_no; // 注册号
    private String credit_no; // 统一社会信用代码
    private String status; // 经营状态
    private String address; // 注册地址
    private String belong_org; // 登记机关
    /**
     * The three dates stay as yyyy-MM-dd strings and are never parsed. Because the format is
     * zero-padded, comparing two of them as strings gives the same order as comparing the dates.
     */
    private String start_date; // 成立日期 yyyy-MM-dd
    private String term_start; // 营业期限自 yyyy-MM-dd
    private String check_date; // 核准日期 yyyy-MM-dd

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public String getRegist_capi() {
        return regist_capi;
    }

    public void setRegist_capi(String regist_capi) {
        this.regist_capi = regist_capi;
    }

    public String getEcon_kind() {
        return econ_kind;
    }

    public void setEcon_kind(String econ_kind) {
        this.econ_kind = econ_kind;
    }

    public String getReg_no() {
        return reg_no;
    }

    public void setReg_no(String reg_no) {
        this.reg_no = reg_no;
    }

    public String getCredit_no() {
        return credit_no;
    }

    public void setCredit_no(String credit_no) {
        this.credit_no = credit_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBelong_org() {
        return belong_org;
    }

    public void setBelong_org(String belong_org) {
        this.belong_org = belong_org;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getTerm_start() {
        return term_start;
    }

    public void setTerm_start(String term_start) {
        this.term_start = term_start;
    }

    public String getCheck_date() {
        return check_date;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }
}
