/*
 * Renders related entities. A type of 1003 shows a circular person avatar; any other type shows a
 * company logo block.
 */
package com.welrorix.alerts.main.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.CharacterBean;
import com.welrorix.alerts.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 相关列表
 */
public class NewsAboutListAdapter extends BaseQuickAdapter<CharacterBean, BaseViewHolder> {

    /**
     * A separately supplied list, used only for its size when deciding row backgrounds.
     */
    private List<CharacterBean> list;

    public NewsAboutListAdapter(int layoutResId, List<CharacterBean> list) {
        super(layoutResId);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, CharacterBean item) {
        if (holder == null || item == null) {
            return;
        }

        // If that list is null or empty, binding stops before any text or image is set.
        if (list == null || list.size() == 0) {
            return;
        }

        int layoutPosition = holder.getLayoutPosition();
        // The first row and the row at list.size()-1 get the top selector background. For a 3-item
        // list, that is positions 0 and 2.
        if (layoutPosition == 0 || layoutPosition == list.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.recyclerview_item_selector_top);
        }

        // 名称
        TextView title = holder.getView(R.id.tv_title);
        title.getPaint().setFakeBoldText(true);
        title.setText(item.getShortName());
        // 简介
        holder.setText(R.id.tv_brief, item.getBrief());

        ImageView ivCompany = holder.getView(R.id.iv_company_logo);

        CircleImageView ivAvator = holder.getView(R.id.iv_avator);
        // Each branch shows one image view and hides the other, since a recycled row may have held
        // the other type.
        if (item.getType() == 1003) { // 人物类型
            holder.setGone(R.id.company_logo_layout, false);
            holder.setGone(R.id.iv_avator, true);
            if (TextUtils.isEmpty(item.getLogo())) {
                UiUtil.loadImage(ivAvator, R.drawable.default_person);
            } else {
                UiUtil.loadImage(ivAvator, item.getLogo());
            }
        } else {
            holder.setGone(R.id.company_logo_layout, true);
            holder.setGone(R.id.iv_avator, false);
            if (TextUtils.isEmpty(item.getLogo())) {
                UiUtil.loadImage(ivCompany, R.drawable.default_company);
            } else {
                // Company logos load through the corner-rounding loader. Person avatars use the
                // plain loader into a CircleImageView.
                UiUtil.loadImageCorner(ivCompany, item.getLogo());
            }
        }
    }
}
