/*
 * Holds a list of strings, described as newspaper dates in yyyy-MM-dd form.
 */
package com.welrorix.alerts.bean.news;

import java.util.List;

/**
 * @类描述:    字符串列表（报纸日期 yyyy-MM-dd）
 */

public class ListStringBean {

    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
