/*
 * Binds one telegraph row from a CompleteNewsBean and its metadata NewsBean. The row shows a bold
 * title (colored when hot), time, expandable content with an optional "原文链接" link, a horizontal
 * tag strip and a collect icon. Taps on collect, share and content go to the owning screen's child
 * click listener. Tag taps open company or person detail pages directly. The adapter also acts as
 * the tag strip's scroll listener and toggles a mask image from isShowMask.
 */
package com.welrorix.alerts.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import com.welrorix.alerts.main.view.CommonWebViewActivity;
import com.welrorix.alerts.other.Constant;
import com.welrorix.alerts.other.OnTextClickListener;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.util.UiUtil;
import com.welrorix.alerts.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯列表适配器
 */
public class NewsWithLineAdapter extends BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> implements CustomRecyclerView.ScrollListener {

    /**
     * Holds the mask view of the most recently bound row. isShowMask acts on that view.
     */
    private ImageView mask;

    /**
     * Selects which layout position gets a white separator: 1 when true (a header is assumed
     * before the data), 0 otherwise.
     */
    private boolean isMainList;

    public NewsWithLineAdapter(int layoutResId,boolean isMainList) {
        super(layoutResId);
        this.isMainList = isMainList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteNewsBean completeNewsBean) {

        // Rows without metadata are skipped entirely, so none of their views are updated.
        NewsBean item = completeNewsBean == null ? null : completeNewsBean.getMetadata();
        if (helper == null || completeNewsBean == null || item == null) {
            return;
        }

        final String title = item.getTitle();
        final String briefText = CommonUtil.getNoNullValue(item.getContent());
        final String content = CommonUtil.getNoNullValue(item.getContent());
        final String skipUrl = item.getOriginalLink();
        final Context context = helper.itemView.getContext();

        mask = helper.getView(R.id.iv_mask);

        // Registers these three child ids so that taps on them reach OnItemChildClickListener with
        // the row position.
        helper.addOnClickListener(R.id.iv_collect)
                .addOnClickListener(R.id.iv_share)
                .addOnClickListener(R.id.tv_content);
        // The first data row gets a white short line so no connector shows above it. Every later
        // row gets grey #D3D4DF.
        if(isMainList){
            if (helper.getLayoutPosition() == 1) {
                helper.setBackgroundColor(R.id.short_line, context.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundColor(R.id.short_line, Color.parseColor("#D3D4DF"));
            }
        }else {
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundColor(R.id.short_line, context.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundColor(R.id.short_line, Color.parseColor("#D3D4DF"));
            }
        }


        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        if (completeNewsBean.getHasHot() == 1) { // 热门
            tvTitle.setTextColor(Color.parseColor("#D0021B"));
        } else {
            tvTitle.setTextColor(Color.parseColor("#333333"));
        }
        tvTitle.setText(title);
        helper.setText(R.id.tv_news_time, CommonUtil.getNewsDate(item.getCreatedAt()));

        // 添加 原文链接
        TextView tvContent = helper.getView(R.id.tv_content);
        String contentText;
        // With no original link, the plain text is shown. Otherwise "原文链接" is appended, and
        // setCustomText receives start index content.length() and length 4, which match the
        // position and length of that suffix. Tapping it opens the link in CommonWebViewActivity
        // with the title.
        if (TextUtils.isEmpty(skipUrl)) {
            contentText = briefText +"";
            tvContent.setText(contentText);
        } else {
            contentText = briefText + "原文链接";
            UiUtil.setCustomText(tvContent, contentText, Constant.HIGH_LIGHT, content.length(), 4, 0, "", new OnTextClickListener() {
                @Override
                public void onTextClick(View v, int position, String name) {
                    CommonWebViewActivity.toMySelf(context,skipUrl,title,false);
                }
            });
        }

        // contentText is briefText plus a possible suffix, so the view is hidden only when there
        // is no text and no link.
        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }

        ImageView ivCollect = helper.getView(R.id.iv_collect);

        // 添加标签
        List<NewsTagsBean> tagsBeans = item.getTags();
        // Only tags with a non-empty value are shown. For example, tags with values "A", "" and
        // "B" yield two chips.
        List<NewsTagsBean> filterList = new ArrayList<>();
        if (tagsBeans != null && tagsBeans.size() > 0) {
            for (int i = 0; i < tagsBeans.size(); i++) {
                NewsTagsBean bean = tagsBeans.get(i);
                if (!TextUtils.isEmpty(bean.getValue())) {
                    filterList.add(bean);
                }
            }
        }
        CustomRecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Each row's tag strip reports scrolling back to this adapter's isShowMask.
        recyclerView.setScrollListener(this);
        TagsAdapter adapter = new TagsAdapter(R.layout.item_flow_layout_blue);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(filterList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsTagsBean newsTagsBean = (NewsTagsBean) adapter.getData().get(position);
                if (newsTagsBean == null) return;
                // Only type 1 tags navigate. The code then decides between the company screen and
                // the person screen, and any other code does nothing.
                if (newsTagsBean.getType() == 1) {  // 标签
                    int code = newsTagsBean.getCode();
                    switch (code) {
                        case 1001: // 公司
                            CompanyDetailActivity.toMySelf(context, newsTagsBean.getData());
                            break;
                        case 1003: // 人物
                            PersonDetailActivity.toMySelf(context, newsTagsBean.getData());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // isShow is toggled by the owning screen on a content tap. Expanded rows allow 200 lines
        // and collapsed rows allow 3.
        if (completeNewsBean.isShow()) {
            tvContent.setMaxLines(200);
        } else {
            tvContent.setMaxLines(3);
        }

        // hasCollect == 1 shows the pressed collect icon. Any other value shows the normal one.
        if (completeNewsBean.getHasCollect() == 1) {
            ivCollect.setImageResource(R.drawable.icon_collect_press);
        } else {
            ivCollect.setImageResource(R.drawable.icon_collect_normal);
        }
    }

    @Override
    public void isShowMask(boolean isShow) {
        // The flag is inverted: true hides the mask and false shows it.
        if (isShow) {
            mask.setVisibility(View.GONE);
        } else {
            mask.setVisibility(View.VISIBLE);
        }
    }
}
