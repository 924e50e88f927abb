package com.welrorix.alerts.bean;

/**
 * @类描述:    通用列表项（搜索、订阅、热门等），字段直接访问
 */

public class CommonListBean {

    public String name; // 全称
    public String shortName; // 简称
    public String brief; // 简介
    public String logo;
    public String resourceId; // 实体 id
    public int type; // 1001 公司 / 1002 行业 / 1003 人物
    public int num; // 订阅人数
    public int dataNum; // 数据项目数
}
