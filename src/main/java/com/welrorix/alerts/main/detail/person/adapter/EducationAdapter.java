/*
 * Binds each CommonListBean to a list row: the round image shows the item's logo, or a default
 * company picture when the logo is empty, and two text views show its short name and brief.
 */
package com.welrorix.alerts.main.detail.person.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.util.UiUtil;

public class EducationAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {

    public EducationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {
        if (helper == null || item == null){
            return;
        }
        // Both branches load an image, so every row sets its picture whether or not a logo is
        // present.
        if (!TextUtils.isEmpty(item.logo)){
            UiUtil.loadImage(helper.getView(R.id.round_image), item.logo);
        }else {
            UiUtil.loadImage(helper.getView(R.id.round_image), R.drawable.default_company);
        }
        helper.setText(R.id.tv_title,item.shortName);
        helper.setText(R.id.tv_content,item.brief);
    }
}
