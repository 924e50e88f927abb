/*
 * Pairs a short code in name with its display label in value.
 */
package com.welrorix.alerts.bean.news;

/**
 * @类描述:    新闻类型 {"name":"P03","value":"重大事件"}
 */

public class NewsTypeBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
