/*
 * Data for one daily candle: a date string, open, close, high and low, volume, three ma fields and
 * three volMa fields for periods 5, 10 and 20. Every number is a float, and the class only stores
 * values; whatever fills it has to work out the averages.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    日k一根蜡烛的数据（本地计算）
 */

public class KBean {

    private String date;
    private float open;
    private float close;
    private float high;
    private float low;
    /**
     * A float holds about 7 significant digits, so a volume of 123456789 is stored as 123456792.
     */
    private float vol;
    /**
     * As an example of a 5-period average, the closes 10, 11, 12, 13 and 14 give 60 / 5 = 12.
     */
    private float ma5;
    private float ma10;
    private float ma20;
    private float volMa5;
    private float volMa10;
    private float volMa20;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getVol() {
        return vol;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }

    public float getMa5() {
        return ma5;
    }

    public void setMa5(float ma5) {
        this.ma5 = ma5;
    }

    public float getMa10() {
        return ma10;
    }

    public void setMa10(float ma10) {
        this.ma10 = ma10;
    }

    public float getMa20() {
        return ma20;
    }

    public void setMa20(float ma20) {
        this.ma20 = ma20;
    }

    public float getVolMa5() {
        return volMa5;
    }

    public void setVolMa5(float volMa5) {
        this.volMa5 = volMa5;
    }

    public float getVolMa10() {
        return volMa10;
    }

    public void setVolMa10(float volMa10) {
        this.volMa10 = volMa10;
    }

    public float getVolMa20() {
        return volMa20;
    }

    public void setVolMa20(float volMa20) {
        this.volMa20 = volMa20;
    }
}
