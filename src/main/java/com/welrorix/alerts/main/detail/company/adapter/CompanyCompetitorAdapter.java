/*
 * Fills competitor rows with a logo, a bold name and a brief. It falls back to a default company
 * picture when an item has no logo.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.company.CompetitorBean;
import com.welrorix.alerts.util.UiUtil;

/**
 * @类描述:    竞争公司适配器
 */

public class CompanyCompetitorAdapter extends BaseQuickAdapter<CompetitorBean, BaseViewHolder> {
    public CompanyCompetitorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompetitorBean item) {
        // A null holder or item leaves the row unbound.
        if (holder != null && item != null) {
            // TextUtils.isEmpty treats both null and "" as missing, so either case shows the
            // default_company drawable.
            if (TextUtils.isEmpty(item.getLogo())) {
                UiUtil.loadImage(holder.getView(R.id.round_image), R.drawable.default_company);
            } else {
                UiUtil.loadImage(holder.getView(R.id.round_image), item.getLogo());
            }
            // The title is made bold before its text is set.
            UiUtil.setBlodText(holder.getView(R.id.tv_title));
            holder.setText(R.id.tv_title, item.getName());
            holder.setText(R.id.tv_content, item.getBrief());

        }

    }
}
