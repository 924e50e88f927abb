/*
 * Binds one row for each tracked company or person. It picks a logo from the item's URL or a
 * default drawable, shapes the logo by type, and fills in the name and data count. Taps on the row
 * body and on its delete button are registered as child clicks, so the hosting screen handles them
 * through the adapter's child-click listener.
 */
package com.welrorix.alerts.main.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineTrackAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {

    public MineTrackAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {
        if (helper != null && item != null) {
            RoundedImageView logo = helper.getView(R.id.round_image);
            View roundView = helper.getView(R.id.round_view);

            // 1001: company, 1003: person
            if (TextUtils.isEmpty(item.logo)) {
                // A missing logo falls back to a default only for these two types; any other type
                // gets no image call here.
                if (item.type == 1001) {
                    UiUtil.loadImage(logo, R.drawable.default_company);
                } else if (item.type == 1003){
                    UiUtil.loadImage(logo, R.drawable.default_person);
                }

            } else {
                UiUtil.loadImage(logo, item.logo);
            }

            // Type 1001 gets a 4dp corner and shows round_view; every other type, 1003 included,
            // gets a 30dp corner with round_view removed from the layout.
            if (item.type == 1001) {
                roundView.setVisibility(View.VISIBLE);
                logo.setCornerRadius(CommonUtil.dip2px(4));
            } else {
                roundView.setVisibility(View.GONE);
                logo.setCornerRadius(CommonUtil.dip2px(30));
            }

            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setText(item.shortName);
            // dataNum is concatenated straight in front of the fixed label, so a count of 5 shows
            // as 5 followed by the label text.
            helper.setText(R.id.tv_project_count, item.dataNum  + "个数据项目");
            helper.addOnClickListener(R.id.ll_content)
                    .addOnClickListener(R.id.ll_btn_delete);
        }
    }
}
