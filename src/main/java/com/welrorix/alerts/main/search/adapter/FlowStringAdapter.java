/*
 * Supplies tag views for a TagFlowLayout straight from a list of strings, each shown unchanged in
 * a TextView inflated from the given layout; NewSearchActivity uses it for both history and
 * hot-search tags.
 */
package com.welrorix.alerts.main.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowStringAdapter extends TagAdapter<String> {

    private Context context;
    private int layoutId;

    public FlowStringAdapter(Context context, List<String> datas, int layoutId) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        // Inflated without attaching, so the root of layoutId must be a TextView for the cast to
        // succeed.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(layoutId, parent, false);
        tv.setText(keyword);
        return tv;
    }
}
