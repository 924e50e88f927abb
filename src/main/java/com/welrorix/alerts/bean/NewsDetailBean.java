/*
 * Reply for one news article: an int that says whether the user has collected it, and a nested
 * object with the article itself. The nested object carries the id, title, creation time, source
 * site, link, body text and tags. Both levels are plain getters and setters with no checks.
 */
package com.welrorix.alerts.bean;

import com.welrorix.alerts.bean.news.NewsTagsBean;

import java.util.List;

/**
 * @类描述:    新闻详情
 */

public class NewsDetailBean {

    /**
     * CollectModel sets the matching field on list items to 1 after collecting and 2 after
     * cancelling; the default 0 is neither.
     */
    private int hasCollect; // 1 已收藏
    private MetadataDetailVoBean metadataDetailVo;

    public int getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    public MetadataDetailVoBean getMetadataDetailVo() {
        return metadataDetailVo;
    }

    public void setMetadataDetailVo(MetadataDetailVoBean metadataDetailVo) {
        this.metadataDetailVo = metadataDetailVo;
    }

    /**
     * 新闻正文
     */
    public static class MetadataDetailVoBean {

        private String metadataId;
        private String title;
        /**
         * Stored in a long as milliseconds, so new java.util.Date(createdAt) reads it directly
         * without multiplying by 1000.
         */
        private long createdAt; // ms
        private String website; // 来源
        private String skipUrl; // 原文地址
        /**
         * The body text sits in a field named context, which has nothing to do with Android's
         * Context type.
         */
        private String context; // 正文
        /**
         * No default list, so tags is null until it is set.
         */
        private List<NewsTagsBean> tags;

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

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public List<NewsTagsBean> getTags() {
            return tags;
        }

        public void setTags(List<NewsTagsBean> tags) {
            this.tags = tags;
        }
    }
}
