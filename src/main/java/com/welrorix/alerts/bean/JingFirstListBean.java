/*
 * Holds one day of the digest: a title, the day's key, two CommonListBean lists named ipos and
 * rankVOS, and a list of NewsBean feeds.
 */
package com.welrorix.alerts.bean;

import com.welrorix.alerts.bean.news.NewsBean;

import java.util.List;

/**
 * @类描述:    报纸某一天的数据
 */

public class JingFirstListBean {

    private String title;
    private String dataKey; // 日期 yyyy-MM-dd
    /**
     * ipos and rankVOS share the CommonListBean shape, so both expose name, logo and the other
     * public fields directly.
     */
    private List<CommonListBean> ipos;
    private List<CommonListBean> rankVOS;
    private List<NewsBean> feeds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public List<CommonListBean> getIpos() {
        return ipos;
    }

    public void setIpos(List<CommonListBean> ipos) {
        this.ipos = ipos;
    }

    public List<CommonListBean> getRankVOS() {
        return rankVOS;
    }

    public void setRankVOS(List<CommonListBean> rankVOS) {
        this.rankVOS = rankVOS;
    }

    public List<NewsBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<NewsBean> feeds) {
        this.feeds = feeds;
    }
}
