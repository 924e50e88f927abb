/*
 * Carries a company's profile for the detail screen: listing details, two int flags, a
 * BaseInfoBean and lists of members, financing rounds and competitors. Every field is reached only
 * through its own getter and setter. These store and return the reference as given, so editing a
 * returned list edits the bean's own list.
 */
package com.welrorix.alerts.bean.detail.company;

import com.welrorix.alerts.bean.detail.BaseInfoBean;

import java.util.List;

/**
 * @类描述:  公司-概况数据
 */

public class CompanyProfileBean {
    /**
     * The three listing fields are free strings with no format check, and each stays null until
     * its setter runs.
     */
    private String stockExchange; // 交易所
    private String stockPrefix; // 交易所简称
    private String stockCode; // 证券代码
    /**
     * 是否关注
     */
    private int hasSubcribe;

    /**
     * 是否有动态
     */
    private int hasTrend;
    /**
     * The spelling menbers carries into getMenbers and setMenbers, so any code binding by property
     * name must use that spelling too.
     */
    private List<MemberBean> menbers;
    private BaseInfoBean baseInfo;

    public String getStockExchange() {
        return stockExchange;
    }

    public void setStockExchange(String stockExchange) {
        this.stockExchange = stockExchange;
    }

    public String getStockPrefix() {
        return stockPrefix;
    }

    public void setStockPrefix(String stockPrefix) {
        this.stockPrefix = stockPrefix;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * Returns 0 unless setHasSubcribe was called, since the field is a primitive int; the same
     * holds for getHasTrend.
     */
    public int getHasSubcribe() {
        return hasSubcribe;
    }

    public void setHasSubcribe(int hasSubcribe) {
        this.hasSubcribe = hasSubcribe;
    }

    public int getHasTrend() {
        return hasTrend;
    }

    public void setHasTrend(int hasTrend) {
        this.hasTrend = hasTrend;
    }

    public List<MemberBean> getMenbers() {
        return menbers;
    }

    public void setMenbers(List<MemberBean> menbers) {
        this.menbers = menbers;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Declared after the accessors above but otherwise an ordinary field. It stays null until
     * setInvestment is called, as does similar.
     */
    private List<InvestmentBean> investment;

    /**
     * 竞争公司
     */
    private List<CompetitorBean> similar;

    public List<InvestmentBean> getInvestment() {
        return investment;
    }

    public void setInvestment(List<InvestmentBean> investment) {
        this.investment = investment;
    }

    public List<CompetitorBean> getSimilar() {
        return similar;
    }

    public void setSimilar(List<CompetitorBean> similar) {
        this.similar = similar;
    }


}
