/*
 * Gives BaseFragment only a layout id; the view and data hooks have empty bodies, so the screen
 * shows only what fragment_search_report contains.
 */
package com.welrorix.alerts.main.search.view;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;

public class SearchReportFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_report;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }
}
