/*
 * Binds a news card from the item's metadata: date, bold title, body text with an optional
 * tappable source-link suffix, a horizontal strip of tags and a collect icon. Collect, share and
 * body taps are reported as child clicks to whoever listens on this adapter. Tag taps and the
 * source link open screens directly from here. The item's isShow and getHasCollect values decide
 * the expanded state and the icon, so a row changes only when it is bound again.
 */
package com.welrorix.alerts.main.me.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.bean.news.NewsTagsBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.home.adapter.TagsAdapter;
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.OnTextClickListener;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;

import java.util.List;

public class NewsWithoutLineAdapter extends BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> {

    public NewsWithoutLineAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CompleteNewsBean item) {
        if (helper != null && item != null) {
            NewsBean metadata = item.getMetadata();
            // Without metadata nothing is bound for this row, not even the child click listeners.
            if (metadata == null) return;
            final String skipUrl = metadata.getOriginalLink();
            String content = CommonUtil.getNoNullValue(metadata.getContent());
            String noNullContent = CommonUtil.getNoNullValue(metadata.getContent());
            final Context context = helper.itemView.getContext();
            final String title = metadata.getTitle();

            //     各控件点击事件
            helper.addOnClickListener(R.id.iv_collect).addOnClickListener(R.id.iv_share).addOnClickListener(R.id.tv_content);
            helper.setText(R.id.tv_date, CommonUtil.getNewsDate(metadata.getCreatedAt()));
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.getPaint().setFakeBoldText(true);
            helper.setText(R.id.tv_title, title);

//            设置原文样式
            final TextView tvContent = helper.getView(R.id.tv_content);
            if (TextUtils.isEmpty(skipUrl)){
                content += "";
                tvContent.setText(content);
            } else {
                // The four-character link label is appended after the body, and the offset
                // noNullContent.length() and length 4 passed below match its start and size. For
                // example, a 10-character body puts the label at indices 10 to 13. Tapping it
                // opens the link in the in-app web view under the news title.
                content += "原文链接";
                UiUtil.setCustomText(tvContent, content,Constant.HIGH_LIGHT, noNullContent.length(), 4, 0, "",
                        new OnTextClickListener() {
                            @Override
                            public void onTextClick(View view, int position, String s) {
                                CommonWebViewActivity.toMySelf(context, skipUrl, title, false);
                            }
                        });
            }

            // With a link the text always contains the label, so the view is hidden only when
            // there is no link and the body is empty.
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            List<NewsTagsBean> tagsList = metadata.getTags();
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // A new layout manager and tag adapter are created on every bind, replacing whatever
            // the recycled row held before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            TagsAdapter tagsAdapter = new TagsAdapter(R.layout.item_flow_layout_blue);
            recyclerView.setAdapter(tagsAdapter);
            tagsAdapter.setNewData(tagsList);

            tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only tags of type 1 navigate; codes other than 1001 and 1003 are ignored,
                    // and getData is handed unchanged to the detail screen.
                    NewsTagsBean newsTagsBean = (NewsTagsBean) adapter.getData().get(position);
                    // code 1001: company, 1003: person
                    if (newsTagsBean != null && newsTagsBean.getType() == 1){
                        int code = newsTagsBean.getCode();
                        if (code == 1001) {
                            CompanyDetailActivity.toMySelf(context, newsTagsBean.getData());
                        } else if (code == 1003) {
                            PersonDetailActivity.toMySelf(context, newsTagsBean.getData());
                        }
                    }

                }
            });

            // isShow selects the expanded height of up to 200 lines; otherwise the body is clipped
            // to 3 lines.
            if (item.isShow()) {
                tvContent.setMaxLines(200);
            } else {
                tvContent.setMaxLines(3);
            }

            ImageView ivCollect = helper.getView(R.id.iv_collect);
            // Only a value of exactly 1 shows the pressed icon; 0 or any other value shows the
            // normal one.
            if (item.getHasCollect() == 1) {
                ivCollect.setImageResource(R.drawable.icon_collect_press);
            } else {
                ivCollect.setImageResource(R.drawable.icon_collect_normal);
            }

        }
    }
}
