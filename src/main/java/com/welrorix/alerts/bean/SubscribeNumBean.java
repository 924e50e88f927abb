/*
 * Two counters from the server, the number of subscriptions and the number of unread items, both
 * ints that default to 0.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    智能的数量和未读数量
 */

public class SubscribeNumBean {

    private int keyNum; // 订阅数量
    private int unReadNum; // 未读数量

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
