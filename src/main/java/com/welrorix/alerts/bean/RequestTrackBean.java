/*
 * Request body for adding or removing a subscription: a type string for the kind of entity and the
 * relationId of that entity.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    添加/取消订阅请求体
 */

public class RequestTrackBean {

    private String type; // COMPANY / PERSONAGE / INDUSTRY
    private String relationId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
