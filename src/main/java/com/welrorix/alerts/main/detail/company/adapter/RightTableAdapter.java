/*
 * Draws one data column of a company table. Each item is a List<String> laid out as a vertical
 * list of cells through TableLeftTitleAdapter with type 2, which bolds the column's first cell.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;

import java.util.List;

/**
 * @类描述:    公司表格右侧列表适配器
 */

public class RightTableAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public RightTableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // A null or empty column is skipped, leaving the row unbound.
        if (helper != null && item != null && item.size() != 0) {
            Context mContext = helper.itemView.getContext();
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Type 2 bolds position 0, so each column's first cell reads as its header.
            TableLeftTitleAdapter adapter = new TableLeftTitleAdapter(R.layout.item_company_table_right_cell, 2);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item);
        }

    }

}
