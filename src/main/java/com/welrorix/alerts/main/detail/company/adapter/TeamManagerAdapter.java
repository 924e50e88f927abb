/*
 * Fills management-team rows with an avatar, a bold name, a position and an intro. It falls back
 * to a default person picture when no avatar is given.
 */
package com.welrorix.alerts.main.detail.company.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.detail.company.MemberBean;
import com.welrorix.alerts.util.UiUtil;

/**
 * @类描述:    管理团队适配器
 */

public class TeamManagerAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    public TeamManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean item) {
        // A null holder or item leaves the row unbound.
        if (holder != null && item != null) {
            // TextUtils.isEmpty covers both null and "", so either shows the default_person
            // drawable.
            if (TextUtils.isEmpty(item.getAvatar())) {
                UiUtil.loadImage(holder.getView(R.id.iv_avator), R.drawable.default_person);
            } else {
                UiUtil.loadImage(holder.getView(R.id.iv_avator), item.getAvatar());
            }
            // The name is bolded before its text is set.
            UiUtil.setBlodText(holder.getView(R.id.tv_name));

            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_position, item.getPosition());
            // The brief line shows getIntro.
            holder.setText(R.id.tv_brief, item.getIntro());

        }

    }
}
