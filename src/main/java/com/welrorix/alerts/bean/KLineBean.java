package com.welrorix.alerts.bean;

import java.util.List;

/**
 * @类描述:    k线数据，每行 [时间ms, 开, 收, 低, 高, 量]
 */

public class KLineBean {

    private List<List<Double>> items;

    public List<List<Double>> getItems() {
        return items;
    }

    public void setItems(List<List<Double>> items) {
        this.items = items;
    }
}
