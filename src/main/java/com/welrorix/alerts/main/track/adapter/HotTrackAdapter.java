/*
 * Supplies the views for a TagFlowLayout: each CommonListBean in the list becomes a TextView,
 * inflated from the layout id given at construction, that shows the bean's shortName.
 */
package com.welrorix.alerts.main.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrorix.alerts.bean.CommonListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HotTrackAdapter extends TagAdapter<CommonListBean> {

    private Context context;
    private int layoutId;

    public HotTrackAdapter(Context context, List<CommonListBean> datas, int layoutId) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(FlowLayout parent, int position, CommonListBean bean) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false applies the layout's root params but leaves
        // adding the view to the flow layout; the layout's root element must be a TextView or this
        // cast fails.
        TextView tv = (TextView) mInflater.inflate(layoutId, parent, false);
        tv.setText(bean.shortName);
        return tv;
    }
}
