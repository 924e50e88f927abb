/*
 * Binds a news title and its content text, hiding the content view when there is no content.
 */
package com.welrorix.alerts.main.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.NewsBean;

/**
 * 经货首页
 */
public class JingFirstNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public JingFirstNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        if (helper == null || item == null) {
            return;
        }
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());

        String content = item.getContext();
        if (TextUtils.isEmpty(content)) {
            // setGone(id, false) hides the view and true shows it. So an empty or null context
            // hides tv_content, and the text is still set afterwards.
            helper.setGone(R.id.tv_content,false);
        } else {
            helper.setGone(R.id.tv_content,true);
        }
        helper.setText(R.id.tv_content, content);
    }
}
