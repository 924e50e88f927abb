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
        // The first row hides the line above its marker and the last row the line below it (a
        // single row both); every other row shows both again, as a reused row may have hidden one.
        helper.setVisible(R.id.view_one, helper.getLayoutPosition() != 0);
        helper.setVisible(R.id.view_two, helper.getLayoutPosition() != list.size() - 1);
        helper.setText(R.id.tv_brief, item.brief);
        helper.setText(R.id.tv_reward, item.reward);
        // The pattern yyyy.MM shows only year and month.
        helper.setText(R.id.tv_time, CommonUtil.stampToDate(item.time, "yyyy.MM"));
    }
}
