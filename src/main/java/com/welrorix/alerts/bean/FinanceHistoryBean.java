package com.welrorix.alerts.bean;

/**
 * @类描述:    人物-荣誉记录（本地数据），字段直接访问
 */

public class FinanceHistoryBean {

    public long time; // 时间戳 ms
    public String brief;
    public String reward;
}
