/*
 * Quote summary for the candlestick screen: logo, change amount and percent, a currency code and
 * the now, high, low, open and close prices. It implements Serializable so it can travel in an
 * Intent extra or a Bundle; its fields are primitives or a String, which need no extra work to
 * serialize.
 */
package com.welrorix.alerts.bean;

import java.io.Serializable;

/**
 * @类描述:    k线概要（可序列化，传给全屏页）
 */

public class KBaseInfo implements Serializable {

    private String logo; // 本地填入
    private double gain; // 涨跌额
    private double gainPercent; // 涨跌幅
    /**
     * A code, not an amount; the default 0 matches none of the three listed currencies.
     */
    private int moneyType; // 1 人民币 2 港币 3 美元
    /**
     * Prices are doubles, so a value such as 0.1 is a binary approximation and needs rounding when
     * shown.
     */
    private double nowPrice;
    private double highPrice;
    private double lowPrice;
    private double openPrice;
    private double closePrice;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getGainPercent() {
        return gainPercent;
    }

    public void setGainPercent(double gainPercent) {
        this.gainPercent = gainPercent;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }
}
