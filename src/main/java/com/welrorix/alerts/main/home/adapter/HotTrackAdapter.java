/*
 * Renders one ranked hot-track row: a 1-based rank badge, name, brief, follower count and logo.
 * The top three positions get distinct badge colors.
 */
package com.welrorix.alerts.main.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.util.UiUtil;

/**
 * 首页热门追踪适配器
 */
public class HotTrackAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {


    public HotTrackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {
        if (helper == null || item == null) {
            return;
        }

        int layoutPosition = helper.getLayoutPosition();
        TextView tvNumber = helper.getView(R.id.tv_rank);
        // The rank is the layout position plus one. For example, position 0 shows "1" and position
        // 4 shows "5".
        tvNumber.setText(String.valueOf(layoutPosition+1));

        helper.setText(R.id.tv_title,item.shortName);
        helper.setText(R.id.tv_content,item.brief);
        // The count is followed by "人", so a count of 12 shows as "12人".
        helper.setText(R.id.track_peoples,item.num + "人");

        ImageView ivAvator = helper.getView(R.id.round_image);
        // A missing or empty logo falls back to the default company drawable.
        if(TextUtils.isEmpty(item.logo)){
            UiUtil.loadImage(ivAvator,R.drawable.default_company);
        }else {
            UiUtil.loadImage(ivAvator,item.logo);
        }
        // Positions 0, 1 and 2 get red and two yellow backgrounds with white text. Every other
        // position gets a white dot with grey text. Both branches are set explicitly because
        // recycled rows keep earlier styling.
        if(layoutPosition==0){
            tvNumber.setBackgroundResource(R.drawable.shape_dot_red);
            tvNumber.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
        }else if(layoutPosition==1){
            tvNumber.setBackgroundResource(R.drawable.shape_dot_yellow_one);
            tvNumber.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
        }else if(layoutPosition==2){
            tvNumber.setBackgroundResource(R.drawable.shape_dot_yellow_two);
            tvNumber.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
        }else{
            tvNumber.setBackgroundResource(R.drawable.shape_dot_white);
            tvNumber.setTextColor(Color.parseColor("#8A8C9B"));
        }
    }
}
