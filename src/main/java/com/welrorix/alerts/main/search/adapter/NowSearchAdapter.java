/*
 * Binds instant-search suggestions into list rows, setting each row's title from
 * CommonListBean.name and making the iv_up_text icon report its own child click, separate from a
 * tap on the whole row.
 */
package com.welrorix.alerts.main.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.CommonListBean;

/**
 * 即时搜索结果
 */

public class NowSearchAdapter extends BaseQuickAdapter<CommonListBean, BaseViewHolder> {

    public NowSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListBean item) {
        if (helper != null && item != null) {
            // Registering the child click lets the activity's OnItemChildClickListener handle the
            // icon while the row keeps its OnItemClickListener.
            helper.addOnClickListener(R.id.iv_up_text);
            helper.setText(R.id.tv_title, item.name);
        }
    }
}
