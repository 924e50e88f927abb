/*
 * Wraps one news item for the feed, change-record and related-news lists. It holds an id, a
 * NewsBean with the article's metadata, a NewsTypeBean, source fields, a show flag and two int
 * flags. All of them are read and written through simple accessors.
 */
package com.welrorix.alerts.bean.news;

/**
 * @类描述:    列表实体类（重新封装，用于主动推荐(信息流)、变化记录、相关资讯）
 */

public class CompleteNewsBean {

    /**
     * id : a7583dc2428fd67c2326a3a88dd8a6f5
     * metadata : {"img":"","digest":"","tos":["DF:000001"],"pubTime":1522810200000,"lang":"","collectTime":1538747688000,"source":"律商联讯","title":"抛硬币决定生死？美国纽约出台恐怖规则拒赔","author":""}
     * type : {"name":"P03","value":"重大事件"}
     * source : ES
     * sourceId : 28299755
     * isShow : true
     * hasHot : 0
     * hasCollect : 0
     */

    private String id = "";
    /**
     * Null until setMetadata is called; unlike id, it has no non-null starting value.
     */
    private NewsBean metadata;
    private NewsTypeBean type;
    private String source;
    private String sourceId;


    /**
     * Because the field is named isShow, its accessors are isShow() and setShow(boolean). It
     * starts false.
     */
    private boolean isShow;

    /**
     * Starts at 0, as does hasCollect, so an item whose setter never runs reads as 0.
     */
    private int hasHot = 0;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns "" rather than null for a new bean, since id is initialised to an empty string; only
     * setId(null) makes it null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NewsBean getMetadata() {
        return metadata;
    }

    public void setMetadata(NewsBean metadata) {
        this.metadata = metadata;
    }

    public NewsTypeBean getType() {
        return type;
    }

    public void setType(NewsTypeBean type) {
        this.type = type;
    }

    public int getHasHot() {
        return hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Declared below the other accessors but behaves like hasHot: a primitive int starting at 0.
     */
    private int hasCollect = 0;

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

}
