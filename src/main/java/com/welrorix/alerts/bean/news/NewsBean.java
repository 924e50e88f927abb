/*
 * Holds one news item: id, title, list text, full text, source link, creation time, and three
 * lists for tags, related entities and highlight spans. Each field is only stored and returned,
 * with no checks.
 */
package com.welrorix.alerts.bean.news;

import java.util.List;

/**
 * @类描述:    新闻内容（CompleteNewsBean 的 metadata）
 */

public class NewsBean {

    private String metadataId;
    private String title;
    /**
     * content and context are separate strings. The list shows content, while context is the full
     * body, so changing one does not change the other.
     */
    private String content; // 列表显示的内容
    private String context; // 正文
    private String originalLink; // 原文链接
    /**
     * A long millisecond timestamp. Unlike PersonResumeBean's times, it needs no string parsing.
     */
    private long createdAt; // ms
    /**
     * Each of the three lists can be null when the field is absent. Callers such as TagsAdapter
     * get only the elements.
     */
    private List<NewsTagsBean> tags;
    private List<CharacterBean> relation; // 相关实体
    /**
     * Each HighLightBean gives a start and length into text. Which string it indexes is not fixed
     * here.
     */
    private List<HighLightBean> hilite; // 高亮

    public String getMetadataId() {
        return metadataId;
    }

    public void setMetadataId(String metadataId) {
        this.metadataId = metadataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(String originalLink) {
        this.originalLink = originalLink;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public List<NewsTagsBean> getTags() {
        return tags;
    }

    public void setTags(List<NewsTagsBean> tags) {
        this.tags = tags;
    }

    public List<CharacterBean> getRelation() {
        return relation;
    }

    public void setRelation(List<CharacterBean> relation) {
        this.relation = relation;
    }

    public List<HighLightBean> getHilite() {
        return hilite;
    }

    public void setHilite(List<HighLightBean> hilite) {
        this.hilite = hilite;
    }
}
