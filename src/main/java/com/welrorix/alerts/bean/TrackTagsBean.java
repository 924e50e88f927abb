/*
 * Holds a single hot tag string for a subscribed entity.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    订阅实体的热门标签
 */

public class TrackTagsBean {

    private String subscribeTag;

    public String getSubscribeTag() {
        return subscribeTag;
    }

    public void setSubscribeTag(String subscribeTag) {
        this.subscribeTag = subscribeTag;
    }
}
