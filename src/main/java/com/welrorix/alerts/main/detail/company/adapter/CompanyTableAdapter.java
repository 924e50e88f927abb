/*
 * Turns each financial table into a card. The card has a header built from the table's title,
 * currency and unit, a vertical column of row titles on the left and a horizontal run of data
 * columns on the right. Left titles come from TableLeftTitleAdapter with type 1 (never bold). Each
 * right-hand column is a List<String> handed to RightTableAdapter, which nests another
 * TableLeftTitleAdapter to draw its cells.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CompanyFinanceBean;

/**
 * @类描述:    公司-表格适配器
 */

public class CompanyTableAdapter extends BaseQuickAdapter<CompanyFinanceBean.TableBean, BaseViewHolder> {

    public CompanyTableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyFinanceBean.TableBean item) {
        if (holder != null && item != null) {
            Context mContext = holder.itemView.getContext();
            // Type 1 means no cell in the left title column is bolded.
            TableLeftTitleAdapter leftTitleAdapter = new TableLeftTitleAdapter(R.layout.item_company_table_left_title, 1);
            RightTableAdapter rightTableAdapter = new RightTableAdapter(R.layout.item_right_table_colum);
            ((TextView) holder.getView(R.id.tv_company_table_title)).setText(item.getAbstractsTitle() + "(" + item.getCur() + "：" + item.getUnit() + ")");
            RecyclerView leftTableRv = holder.getView(R.id.rv_left_title);
            leftTableRv.setLayoutManager(new LinearLayoutManager(mContext));
            leftTableRv.setAdapter(leftTitleAdapter);
            // Each string in getTitles becomes one row label, and it should line up with the cells
            // at the same index in every data column.
            leftTitleAdapter.setNewData(item.getTitles());
            RecyclerView rightTableRv = holder.getView(R.id.rv_right_table);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // Horizontal orientation lays each entry of getData side by side as one column.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rightTableRv.setLayoutManager(layoutManager);
            rightTableRv.setAdapter(rightTableAdapter);
            // New adapters and layout managers are created on every bind, so a recycled card drops
            // its old table entirely.
            rightTableAdapter.setNewData(item.getData());
        }
    }


}
