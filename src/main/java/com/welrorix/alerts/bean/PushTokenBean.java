/*
 * Request body for reporting a push token: the channel name goes in source and the token in
 * sourceId, both set through setters.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    推送 token 上报
 */

public class PushTokenBean {

    private String source; // 推送渠道，如 HUAWEI
    private String sourceId; // 推送 token

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
