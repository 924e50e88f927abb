/*
 * Holds one tab title given at construction and passes it to the tab layout through the
 * CustomTabEntity interface.
 */
package com.welrorix.alerts.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * @类描述:    CommonTabLayout 的标签（只有文字，没有图标）
 */

public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid resource id, so neither the selected nor the unselected state shows
        // an icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
