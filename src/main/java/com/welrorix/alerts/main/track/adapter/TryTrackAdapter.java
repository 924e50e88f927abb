/*
 * Binds each CompleteNewsBean as a news card with a type label, title, body text, a nested list of
 * related entities, an expand/collapse state and a flow of tags. The expanded state comes from
 * item.isShow(), while the tap on ll_show_hide_layout is only registered as a child click, so
 * whoever owns this adapter handles it. Tapping a related entity opens the person, company or
 * industry detail page chosen by its type code. Both adapter fields are replaced on every bind.
 */
package com.welrorix.alerts.main.track.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.CharacterBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.NewsBean;
import com.welrorix.alerts.bean.news.NewsTagsBean;
import com.welrorix.alerts.bean.news.NewsTypeBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.main.detail.industry.IndustryDetailActivity;
import com.welrorix.alerts.main.detail.person.view.PersonDetailActivity;
import com.welrorix.alerts.main.home.adapter.NewsAboutListAdapter;
import com.welrorix.alerts.main.search.adapter.FlowLayoutAdapter;
import com.welrorix.alerts.widget.MeasureRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 随便看看
 */
public class TryTrackAdapter extends BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> {

    /**
     * Overwritten on each convert call, so it only refers to the tag adapter of the most recently
     * bound row.
     */
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * Like flowLayoutAdapter, this holds only the related-list adapter of the last row that had
     * related entities.
     */
    private NewsAboutListAdapter adapter;

    public TryTrackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CompleteNewsBean item) {
        if (helper == null || item == null) return;
        final NewsBean newsBean = item.getMetadata();
        // The card's text, related list and tags all come from the metadata, so without it nothing
        // is bound.
        if (newsBean == null) return;
        final Context context = helper.itemView.getContext();
        //type
        NewsTypeBean typeBean = item.getType();
        TextView typeText = helper.getView(R.id.tv_type);
        if (typeBean == null) {
            typeText.setVisibility(View.GONE);
        } else {
            typeText.setText(typeBean.getValue());
            typeText.setVisibility(View.VISIBLE);
        }
        // Registered as a child click so the click reaches the owner's OnItemChildClickListener
        // rather than being handled here.
        helper.addOnClickListener(R.id.ll_show_hide_layout);
        //标题
        String title = newsBean.getTitle();
        TextView titleText = helper.getView(R.id.tv_title);
        titleText.setText(title);
        TextView contentText = helper.getView(R.id.tv_content);
        String content = newsBean.getContext();
        contentText.setText(content);
        // Text is set before the visibility check, so a hidden view never keeps a recycled row's
        // old text.
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }

        //relation list
        List<CharacterBean> characterBeans = newsBean.getRelation();
        MeasureRecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (characterBeans != null && characterBeans.size() > 0) {
            // In BaseViewHolder the flag of setGone means visible, so the show/hide toggle appears
            // only when at least one related entity exists.
            helper.setGone(R.id.ll_show_hide_layout, true);
            // The nested list is recycled along with the row, so its layout manager and adapter
            // are rebuilt on every bind with this row's entities.
            recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            adapter = new NewsAboutListAdapter(R.layout.item_news_about_list, characterBeans);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(characterBeans);
            // open the detail page matching the related item's type
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CharacterBean characterBean = (CharacterBean) adapter.getData().get(position);
                    if (characterBean == null) return;
                    int type = characterBean.getType();
                    String name = characterBean.getShortName();
                    Context context = helper.itemView.getContext();
                    String logo = characterBean.getLogo();
                    String resourceId = characterBean.getResourceId();
                    String brief = characterBean.getBrief();
                    // Type 1003 opens the person page, 1001 the company page and 1002 the industry
                    // page, which also gets the logo; any other type does nothing.
                    if (type == 1003) {
                        PersonDetailActivity.toMySelf(context, resourceId);
                    } else if (type == 1001) {
                        CompanyDetailActivity.toMySelf(context, resourceId);
                    } else if (type == 1002) {
                        IndustryDetailActivity.toMySelf(context, resourceId, logo);
                    }
                }
            });
        } else {
            helper.setGone(R.id.ll_show_hide_layout, false);
        }

        TextView tvShow = helper.getView(R.id.tv_show);
        ImageView ivArrow = helper.getView(R.id.iv_show_arrow);
        // Expanded shows up to 200 lines of content, an up arrow and the related list; collapsed
        // cuts the content to 2 lines, shows a down arrow and hides rl_list_layout.
        if (item.isShow()) {
            tvShow.setText("收折");
            contentText.setMaxLines(200);
            ivArrow.setImageResource(R.drawable.icon_arrow_up);
            helper.setGone(R.id.rl_list_layout, true);
        } else {
            contentText.setMaxLines(2);
            tvShow.setText("展开");
            ivArrow.setImageResource(R.drawable.icon_arrow_down);
            helper.setGone(R.id.rl_list_layout, false);
        }

        // The collect and share icons are always hidden on these cards.
        helper.setGone(R.id.iv_collect, false);
        helper.setGone(R.id.iv_share, false);
        //标签
        List<NewsTagsBean> tagsBeans = newsBean.getTags();
        // Tags are bound last, so returning here skips nothing else. A recycled row's earlier
        // tags are cleared first.
        if (tagsBeans == null || tagsBeans.size() == 0) {
            ((TagFlowLayout) helper.getView(R.id.flow_layout)).removeAllViews();
            return;
        }
        TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // A new adapter using item_flow_layout_two is built per bind, so the tags always match
        // this row's news item.
        flowLayoutAdapter = new FlowLayoutAdapter(context, tagsBeans, R.layout.item_flow_layout_two);
        flowLayout.setAdapter(flowLayoutAdapter);
    }
}
