/*
 * Fills a vertical financing timeline, one InvestmentBean per row. For each row it shows or hides
 * the connector views by position, then writes the formatted date, phase, amount and valuation. It
 * then shows each participant's entity name as a tag in a TagFlowLayout. The constructor's list is
 * used only for its size, so it must hold the same items the adapter displays.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.company.InvestGroupBean;
import com.welrorix.alerts.bean.detail.company.InvestmentBean;
import com.welrorix.alerts.main.search.adapter.FlowStringAdapter;
import com.welrorix.alerts.util.CommonUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述:    融资历史记录适配器
 */

public class CompanyFinanceHistoryAdapter extends BaseQuickAdapter<InvestmentBean, BaseViewHolder> {

    private FlowStringAdapter flowLayoutAdapter;
    /**
     * Read only to find the last row; if it differs in size from the displayed data, view_two
     * hides on the wrong row.
     */
    private List<InvestmentBean> list;

    public CompanyFinanceHistoryAdapter(int layoutResId, List<InvestmentBean> investment) {
        super(layoutResId);
        this.list = investment;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestmentBean item) {
        // A null list leaves every row unbound, since the last-row check needs its size.
        if (helper != null && item != null && list != null) {
            // getLayoutPosition gives the row's place in the list, for example 0 for the first of
            // three rounds and 2 for the last.
            int position = helper.getLayoutPosition();
            // The first row hides view_one and the last row hides view_two; both are shown again
            // first, since a recycled row may have hidden one. A one-item list hides both.
            helper.setVisible(R.id.view_one, true);
            helper.setVisible(R.id.view_two, true);
            if (position == 0) {
                helper.setVisible(R.id.view_one, false);
            }
            if (position == list.size() - 1) {
                helper.setVisible(R.id.view_two, false);

            }
            // Only year and month are shown, in "yyyy.MM" form.
            helper.setText(R.id.tv_time, CommonUtil.getCustomTime(item.getFinance_date(), "yyyy.MM"));	// 融资时间
            helper.setText(R.id.tv_reward, item.getPhase());	// 融资阶段
            String finance_amount = item.getFinance_amount();	// 融资金额
            // An empty or null amount shows a not-disclosed label instead of the value and its
            // unit.
            helper.setText(R.id.tv_amount, TextUtils.isEmpty(finance_amount) ? "金额:未披露" : "金额："
                    + finance_amount	+ item.getFinance_amount_unit());
            String valuation = item.getValuation();	// 估值
            // Valuation follows the same rule: empty shows "估值：未披露", otherwise the value with its
            // unit appended.
            helper.setText(R.id.tv_valuation, TextUtils.isEmpty(valuation) ? "估值：未披露" : ("估值：" + valuation
                    + item.getValuation_unit()));
            List<InvestGroupBean> participantList = item.getParticipant();	// 所有投资公司
            // With no participants, the flow layout is emptied, since a recycled row may still
            // show another round's tags, and the method returns.
            if(participantList == null || participantList.size() == 0){
                ((TagFlowLayout) helper.getView(R.id.flow_layout)).removeAllViews();
                return;
            }
            // Names keep the participants' order, so the tags appear in the same order as the
            // list.
            List<String> groupNameList = new ArrayList<>();
            for (int i = 0; i < participantList.size(); i++) {
                groupNameList.add(participantList.get(i).getEntity_name());
            }
            TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
            // A fresh FlowStringAdapter is built on every bind. The field is overwritten each time
            // and so holds only the most recently bound row's adapter.
            flowLayoutAdapter = new FlowStringAdapter(helper.itemView.getContext(), groupNameList, R.layout.item_flow_layout_blue_text);
            flowLayout.setAdapter(flowLayoutAdapter);

        }

    }

}
