/*
 * Intraday data for one quote: the reference price yestPrice, kept as text, and the list of points
 * through the day.
 */
package com.welrorix.alerts.bean;

import java.util.List;

/**
 * @类描述:    分时数据
 */

public class MinuteHourBaseBean {

    private String yestPrice; // 昨收价
    private List<MinuteHourBean> items;

    public String getYestPrice() {
        return yestPrice;
    }

    public void setYestPrice(String yestPrice) {
        this.yestPrice = yestPrice;
    }

    public List<MinuteHourBean> getItems() {
        return items;
    }

    public void setItems(List<MinuteHourBean> items) {
        this.items = items;
    }
}
