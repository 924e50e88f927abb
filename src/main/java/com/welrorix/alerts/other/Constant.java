package com.welrorix.alerts.other;

/**
 * 常量
 */
public class Constant {

    // 每页条数
    public static final int PAGE_SIZE = 10;

    // 加载更多返回不足一页后，用来判断是否已全部加载的条数
    public static final int Load_All_AFTER_SIZE = 2 * PAGE_SIZE;

    // 高亮文字颜色
    public static final int HIGH_LIGHT = 0xFF8068BE;
}
