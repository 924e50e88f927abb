/*
 * Supplies tag views for a TagFlowLayout from a list of NewsTagsBean items, inflating one TextView
 * per tag from the layout resource passed in and showing the item's getValue() text.
 */
package com.welrorix.alerts.main.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrorix.alerts.bean.news.NewsTagsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * FlowLayout 标签适配器
 */

public class FlowLayoutAdapter extends TagAdapter<NewsTagsBean> {

    private Context context;
    private int layoutId;

    public FlowLayoutAdapter(Context context, List<NewsTagsBean> datas, int layoutId) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(FlowLayout parent, int position, NewsTagsBean item) {
        // The layout's root must be a TextView or the cast throws; passing the parent with
        // attachToRoot false gives the view the parent's layout params while leaving the flow
        // layout to add it.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(layoutId, parent, false);
        tv.setText(item.getValue());
        return tv;
    }
}
