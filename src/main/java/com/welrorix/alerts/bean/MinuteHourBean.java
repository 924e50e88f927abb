/*
 * One intraday point: current and average price, change rate and change amount, volume and time.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    分时一个点（数值均为字符串）
 */

public class MinuteHourBean {

    /**
     * Callers must parse these strings; Float.parseFloat("12.30") gives 12.3, a null throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    private String curPrice;
    private String avgPrice;
    private String upDownRate; // 涨跌幅 %
    private String upDownNum; // 涨跌额
    private String volume;
    /**
     * Parse with Long.parseLong; a 13-digit millisecond value is too long for a float to keep
     * exactly.
     */
    private String time; // 时间戳 ms

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getUpDownRate() {
        return upDownRate;
    }

    public void setUpDownRate(String upDownRate) {
        this.upDownRate = upDownRate;
    }

    public String getUpDownNum() {
        return upDownNum;
    }

    public void setUpDownNum(String upDownNum) {
        this.upDownNum = upDownNum;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
