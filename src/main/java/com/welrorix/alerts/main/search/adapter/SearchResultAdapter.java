/*
 * Binds search results into list rows with a logo, title and brief text; the isCompany flag fixed
 * at construction picks company or person styling for every row. Company rows show the rectangle
 * marker, a 4dp corner radius and a company placeholder; person rows show the circle marker, a
 * 30dp radius and a person placeholder. A non-empty logo value is loaded instead of the
 * placeholder.
 */
package com.welrorix.alerts.main.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 搜索结果
 */

public class SearchResultAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so one adapter instance never mixes company and person styling.
     */
    private boolean isCompany;

    public SearchResultAdapter(int layoutResId, boolean isCompany) {
        super(layoutResId);
        this.isCompany = isCompany;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {
        if (helper != null && item != null) {

            View rectangle = helper.getView(R.id.view_rectangle);
            View circle = helper.getView(R.id.view_circle);
            RoundedImageView roundImage = helper.getView(R.id.round_image);

            // Both branches set the marker visibility, radius and image on every bind, so the
            // image view is given a new source whether or not the item has a logo.
            if (isCompany) {
                circle.setVisibility(View.GONE);
                rectangle.setVisibility(View.VISIBLE);
                roundImage.setCornerRadius(CommonUtil.dip2px(4.0F));
                if (TextUtils.isEmpty(item.logo)) {
                    UiUtil.loadImage(roundImage, R.drawable.default_company);
                } else {
                    UiUtil.loadImage(roundImage, item.logo);
                }
            } else {
                circle.setVisibility(View.VISIBLE);
                rectangle.setVisibility(View.GONE);
                roundImage.setCornerRadius(CommonUtil.dip2px(30.0F));
                if (TextUtils.isEmpty(item.logo)) {
                    UiUtil.loadImage(roundImage, R.drawable.default_person);
                } else {
                    UiUtil.loadImage(roundImage, item.logo);
                }
            }

            UiUtil.setBlodText(helper.getView(R.id.tv_title));
            helper.setText(R.id.tv_title, item.name);
            helper.setText(R.id.tv_content, item.brief);
        }
    }
}
