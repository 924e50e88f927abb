/*
 * Fills shareholder rows with a fixed default person picture, the holder's name in bold and their
 * job title.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.company.MemberBean;
import com.welrorix.alerts.util.UiUtil;

public class MainShareHoldersAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MainShareHoldersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean item) {
        if (holder != null && item != null) {
            // Every row shows the default_person drawable; no per-item picture is read.
            UiUtil.loadImage(holder.getView(R.id.round_image), R.drawable.default_person);
            // Bold is applied to the title view before its text is set.
            UiUtil.setBlodText(holder.getView(R.id.tv_title));

            holder.setText(R.id.tv_title, item.getName());
            // The content line shows getJob_title.
            holder.setText(R.id.tv_content, item.getJob_title());
        }

    }
}
