package com.welrorix.alerts.main.detail.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.FinanceHistoryBean;
import com.welrorix.alerts.util.CommonUtil;

import java.util.List;

/**
 * Row of a finance timeline. The end rows are judged against the list passed to the constructor,
 * not the adapter's own data.
 */
public class FinanceHistoryAdapter extends BaseQuickAdapter<FinanceHistoryBean, BaseViewHolder> {

    private List<FinanceHistoryBean> list;

    public FinanceHistoryAdapter(int layoutResId, List<FinanceHistoryBean> data) {
        super(layoutResId);
        this.list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceHistoryBean item) {
        // Without the constructor list the row stays unbound, because the last-row check needs its
        // size.
        if (helper == null || item == null || list == null) {
            return;
        }
        // With a single item only view_one is hidden: position 0 takes this branch, so the
        // last-row check never runs.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view_one, false);
        } else {
            if (helper.getLayoutPosition() == list.size() - 1) {
                helper.setVisible(R.id.view_two, false);
            }
        }
        helper.setText(R.id.tv_brief, item.brief);
        helper.setText(R.id.tv_reward, item.reward);
        // The pattern yyyy.MM shows only year and month.
        helper.setText(R.id.tv_time, CommonUtil.stampToDate(item.time, "yyyy.MM"));
    }
}
