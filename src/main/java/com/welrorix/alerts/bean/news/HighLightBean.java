/*
 * Marks one highlighted span of text with a start, a length, a type and a resource id. NewsBean
 * holds a list of these.
 */
package com.welrorix.alerts.bean.news;

/**
 * @类描述:    文字高亮区间
 */

public class HighLightBean {

    /**
     * The span covers length characters from start. For example, start 4 and length 3 covers
     * indices 4, 5 and 6. No bounds are checked here.
     */
    private int start;
    private int length;
    private int type;
    private String resourceId;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
