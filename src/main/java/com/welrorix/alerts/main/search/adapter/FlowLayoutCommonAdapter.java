/*
 * Supplies tag views for a TagFlowLayout from CommonListBean items; each tag is a TextView
 * inflated from the given layout resource and labelled with the item's name field.
 */
package com.welrorix.alerts.main.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrorix.alerts.bean.CommonListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * FlowLayout 标签适配器
 */

public class FlowLayoutCommonAdapter extends TagAdapter<CommonListBean> {

    private Context context;
    private int layoutId;

    public FlowLayoutCommonAdapter(Context context, List<CommonListBean> datas, int layoutId) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(FlowLayout parent, int position, CommonListBean item) {
        // As with the other tag adapters, the inflated root must be a TextView, and it is not
        // attached here because the flow layout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(layoutId, parent, false);
        tv.setText(item.name);
        return tv;
    }
}
