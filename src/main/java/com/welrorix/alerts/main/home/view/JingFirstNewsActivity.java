/*
 * Shows day-by-day headline pages in a ViewPager under a fixed row of date tabs. requestTitleData
 * fetches a list of date strings. The first date sets the year-month label, dates up to the number
 * of tab views label the tabs with their day, and each date gets its own JingFirstNewsFragment
 * page. Tab taps and page swipes both go through changeTabUi, so the highlighted tab follows the
 * current page. The loading page gives way to the empty view on failure or empty data, and is
 * hidden by dataBack when a page reports back.
 */
package com.welrorix.alerts.main.home.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrorix.alerts.R;
import com.welrorix.alerts.base.adapter.BaseViewPagerAdapter;
import com.welrorix.alerts.base.view.BaseActivity;
import com.welrorix.alerts.bean.news.ListStringBean;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class JingFirstNewsActivity extends BaseActivity implements TitleBar.TitleBarRightIconClickListener, JingFirstNewsFragment.DataBackListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_tab_indicator)
    LinearLayout tabIndicator;
    @BindView(R.id.tv_year_month)
    TextView yearMonth;
    private BaseViewPagerAdapter adapter;
    /**
     * Number of tab views in the layout, read once in initView. It bounds tab labelling, click
     * listeners and restyling.
     */
    private int tabCount;
    /**
     * Holds one page per returned date, so it can hold more entries than there are tabs.
     */
    private Fragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jing_first_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle("示例头条");
        // Tab 0 starts highlighted before any data arrives, matching the ViewPager's first page.
        tabCount = tabIndicator.getChildCount();
        LinearLayout ll = (LinearLayout) tabIndicator.getChildAt(0);
        TextView tvTab = (TextView) ll.getChildAt(0);
        tvTab.setTextColor(getResources().getColor(R.color.white));
        tvTab.setBackgroundResource(R.drawable.shape_circle_big_purple);
        addTabClickListener();
        addViewPagerListener();
    }

    @Override
    public void loadData() {
        requestTitleData();
    }

    private void requestTitleData() {
        HttpRequest.instance().api().getJingFirstTitle().enqueue(new retrofit2.Callback<ListStringBean>() {
            @Override
            public void onResponse(Call<ListStringBean> call, Response<ListStringBean> response) {
                if (response.code() == 200) {
                    ListStringBean listStringBean = response.body();
                    if (listStringBean == null) {
                        loadPage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    List<String> items = listStringBean.getItems();
                    if (items == null || items.size() == 0) {
                        loadPage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    yearMonth.setText(CommonUtil.getCustomTime(items.get(0), "yyyy年MM月"));
                    // Example: 10 dates and 7 tabs label all 7 tabs. 3 dates and 7 tabs label only
                    // the first 3, and the other tabs keep their layout text.
                    int count = items.size() > tabCount ? tabCount : items.size();
                    for (int i = 0; i < count; i++) {
                        LinearLayout ll = (LinearLayout) tabIndicator.getChildAt(i);
                        TextView tvTab = (TextView) ll.getChildAt(0);
                        tvTab.setText(CommonUtil.getCustomTime(items.get(i), "dd"));
                    }
                    fragments = new Fragment[items.size()];
                    List<String> markList = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        fragments[i] = JingFirstNewsFragment.instance(items.get(i));
                        markList.add(CommonUtil.getCustomTime(items.get(i), "MM月dd日"));
                    }
                    // On success the loading page stays visible here. It is hidden only when a
                    // page calls dataBack.
                    adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, markList);
                    viewPager.setAdapter(adapter);
                    // The offscreen limit equals the page count, so every page stays created once
                    // loaded.
                    viewPager.setOffscreenPageLimit(markList.size());
                } else {
                    loadPage.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // On failure, as on a non-200 code or an empty body, the empty view replaces the
            // loading page.
            @Override
            public void onFailure(Call<ListStringBean> call, Throwable t) {
                loadPage.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addTabClickListener() {
        for (int i = 0; i < tabCount; i++) {
            tabIndicator.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tab's position in the indicator row. The tab is
                    // restyled directly, and the page switches without animation.
                    int index = tabIndicator.indexOfChild(v);
                    changeTabUi(index);
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
    }

    private void changeTabUi(int position) {
        for (int i = 0; i < tabCount; i++) {
            LinearLayout ll = (LinearLayout) tabIndicator.getChildAt(i);
            TextView tvTab = (TextView) ll.getChildAt(0);

            // The selected tab gets white text on a circle that is purple for tab 0 and black for
            // the others. Unselected tabs lose their background and use purple text for tab 0 and
            // black text for the others.
            if (position == i) {
                if (i == 0) {
                    tvTab.setTextColor(getResources().getColor(R.color.white));
                    tvTab.setBackgroundResource(R.drawable.shape_circle_big_purple);
                } else {
                    tvTab.setTextColor(getResources().getColor(R.color.white));
                    tvTab.setBackgroundResource(R.drawable.shape_circle_big_black);
                }
            } else {
                if (i == 0) {
                    tvTab.setTextColor(getResources().getColor(R.color.purple));
                } else {
                    tvTab.setTextColor(getResources().getColor(R.color.black));
                }
                tvTab.setBackground(null);
            }
        }
    }

    private void addViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes restyle the tabs through the same path as taps.
                changeTabUi(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void dataBack() {
        loadPage.setVisibility(View.GONE);
    }
}
