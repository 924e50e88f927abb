/*
 * Binds each related-company item to one list row: the logo goes into round_image, or a default
 * company drawable when the logo string is null or empty. The name, brief and finance phase are
 * then set as text.
 */
package com.welrorix.alerts.main.detail.industry.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.industry.IndustryRelatedCompanyBean;
import com.welrorix.alerts.util.UiUtil;

public class IndustryRelatedCompanyAdapter extends BaseQuickAdapter<IndustryRelatedCompanyBean, BaseViewHolder> {

    /**
     * The layout id is passed to the base adapter, which inflates it for each row. The layout is
     * expected to hold the four view ids that convert looks up.
     */
    public IndustryRelatedCompanyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndustryRelatedCompanyBean industryRelatedCompanyBean) {
        // If the holder or the item is null, the row is left untouched, so a recycled view keeps
        // whatever it showed before.
        if (baseViewHolder != null && industryRelatedCompanyBean != null) {
            if (TextUtils.isEmpty(industryRelatedCompanyBean.getLogo())) {
                UiUtil.loadImage(baseViewHolder.getView(R.id.round_image), R.drawable.default_company);
            } else {
                UiUtil.loadImage(baseViewHolder.getView(R.id.round_image), industryRelatedCompanyBean.getLogo());
            }
            baseViewHolder.setText(R.id.tv_title, industryRelatedCompanyBean.getName());
            baseViewHolder.setText(R.id.tv_brief, industryRelatedCompanyBean.getBrief());
            baseViewHolder.setText(R.id.tv_invest_part, industryRelatedCompanyBean.getFinance_phase());
        }
    }
}
