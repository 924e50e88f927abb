/*
 * Binds a PersonResumeBean to a related-company row, showing the entity name in bold as the title,
 * the person's position as content, and the logo or a default company picture.
 */
package com.welrorix.alerts.main.detail.person.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.person.PersonResumeBean;
import com.welrorix.alerts.util.UiUtil;

public class RelatedCompanyAdapter extends BaseQuickAdapter<PersonResumeBean, BaseViewHolder> {

    public RelatedCompanyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonResumeBean item) {
        if (helper == null || item == null) {
            return;
        }
        TextView textView = helper.getView(R.id.tv_title);
        // The paint's fake-bold flag draws the title bold without a bold typeface; it is set on
        // every bind, so recycled rows stay bold.
        textView.getPaint().setFakeBoldText(true);

        helper.setText(R.id.tv_title, item.getEntityName());
        helper.setText(R.id.tv_content, item.getPosition());

        if (TextUtils.isEmpty(item.getLogo())){
            UiUtil.loadImage(helper.getView(R.id.round_image), R.drawable.default_company);
        }else {
            UiUtil.loadImage(helper.getView(R.id.round_image), item.getLogo());
        }


    }
}
