/*
 * Request body for the collect and cancel-collect calls, holding three strings that identify the
 * list, the list entry and the news item.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    收藏/取消收藏请求体
 */

public class CollectRequestBean {

    private String source; // 来源列表，如 FEED_NEWS
    private String sourceId; // 列表项 id
    private String metadataId; // 新闻 id

    /**
     * Arguments go in the order source, sourceId, metadataId; all three are Strings, so swapping
     * two still compiles.
     */
    public CollectRequestBean(String source, String sourceId, String metadataId) {
        this.source = source;
        this.sourceId = sourceId;
        this.metadataId = metadataId;
    }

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

    public String getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }
}
