/*
 * Describes one news tag: display text, a type flag, an entity code and the entity id it points
 * to.
 */
package com.welrorix.alerts.bean.news;

/**
 * @类描述:    新闻标签
 */

public class NewsTagsBean {

    private String value; // 标签文字
    /**
     * Only 1 has a stated meaning, an entity tag. For such a tag, code gives the kind and data the
     * id.
     */
    private int type; // 1 实体标签
    /**
     * Unset reads as 0, which matches neither listed code.
     */
    private int code; // 1001 公司 / 1003 人物
    private String data; // 实体 id

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
