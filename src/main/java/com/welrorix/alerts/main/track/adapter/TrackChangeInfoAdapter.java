/*
 * Binds each TrackTagsBean as a list row that shows its subscribe tag in R.id.tv_text, always
 * styled as a selected option with the option_selected background and a fixed purple text colour.
 */
package com.welrorix.alerts.main.track.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.TrackTagsBean;

/**
 * 动态
 */
public class TrackChangeInfoAdapter extends BaseQuickAdapter<TrackTagsBean, BaseViewHolder> {
    public TrackChangeInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrackTagsBean trackTagsBean) {
        // A null holder or bean leaves the row unbound instead of throwing.
        if (baseViewHolder == null || trackTagsBean == null) return;
        baseViewHolder.setText(R.id.tv_text, trackTagsBean.getSubscribeTag());
        TextView tvContent = baseViewHolder.getView(R.id.tv_text);
        // The selected style is set on every bind, so every row, recycled or new, looks the same.
        tvContent.setBackground(baseViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.option_selected));
        tvContent.setTextColor(Color.parseColor("#8068BE"));
    }
}
