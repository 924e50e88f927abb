/*
 * Binds each news tag to a row by putting its value text into the tv_tag view, with the row layout
 * given by the caller.
 */
package com.welrorix.alerts.main.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.NewsTagsBean;

/**
 * 新闻列表中的横向标签
 */
public class TagsAdapter extends BaseQuickAdapter<NewsTagsBean, BaseViewHolder> {

    public TagsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTagsBean item) {
        // Only value is shown. type, code and data are not used for display here.
        helper.setText(R.id.tv_tag, item.getValue());
    }
}
