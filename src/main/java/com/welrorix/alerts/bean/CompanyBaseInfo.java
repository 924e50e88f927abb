/*
 * Header data for a company detail screen: name, brief and logo, the listing's code and exchange,
 * and three int flags that say whether intraday and candlestick data exist and whether the user
 * follows the company.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    公司详情头部信息
 */

public class CompanyBaseInfo {

    private String name;
    private String brief;
    private String logo;
    private String stockCode; // 证券代码
    private String stockExchange; // 交易所
    private String stockPrefix; // 交易所简称 sh/sz/nq/hk/us
    /**
     * An int field that is never set stays 0, which is neither listed value, so a check for == 1
     * reads it as no and a check for == 2 reads it as yes.
     */
    private int hasMinute; // 是否有分时 1 有 2 无
    private int hasKLine; // 是否有k线 1 有 2 无
    /**
     * Same int convention: only 1 is listed as followed, and the default 0 is not.
     */
    private int hasFollow; // 是否关注 1 是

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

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

    public int getHasMinute() {
        return hasMinute;
    }

    public void setHasMinute(int hasMinute) {
        this.hasMinute = hasMinute;
    }

    public int getHasKLine() {
        return hasKLine;
    }

    public void setHasKLine(int hasKLine) {
        this.hasKLine = hasKLine;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }
}
