/*
 * Generic wrapper whose one field holds the list of T elements from a list reply.
 */
package com.welrorix.alerts.bean;

import java.util.List;

/**
 * @类描述:    通用列表返回 {"items":[...]}
 */

public class BaseResponse<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
