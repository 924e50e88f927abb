/*
 * Supplies the tab title views and the single underline indicator that a MagicIndicator
 * CommonNavigator draws for a ViewPager. The navigator takes the tab count from getCount, asks
 * getTitleView for each index and getIndicator for the line. Each title's click listener captures
 * its own index and moves the pager there, so the titles list is expected to line up one to one
 * with the pager's pages.
 */
package com.welrorix.alerts.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrorix.alerts.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Text tabs for a CommonNavigator: grey titles, the current one purple with a purple line of
 * lineWidth dp under it; a tap on a title turns the ViewPager to its page.
 */
public class BaseIndicatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;
    private int lineWidth;

    public BaseIndicatorAdapter(List<String> titles, ViewPager viewPager, int lineWidth) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.lineWidth = lineWidth;
    }

    @Override
    public int getCount() {
        // A null titles list reports zero tabs instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // index stays below titles.size() because getCount bounds the range the navigator asks
        // for.
        titleView.setText(titles.get(index));
        // TextView.setTextSize(float) takes scaled pixels, so this is 15 sp.
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#8A8C9B"));
        titleView.setSelectedColor(context.getResources().getColor(R.color.purple));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final so the anonymous listener can capture it; a tap on tab 2 turns
                // the pager to page 2.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // density turns dp into pixels: on a 2.0 screen a lineWidth of 20 gives a 40 px line, the
        // 2 dp height gives 4 px and the 1 dp corner radius gives 2 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line take the width given by setLineWidth rather than the width
        // of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(lineWidth * density);
        indicator.setLineHeight(2 * density);
        indicator.setRoundRadius(density);
        indicator.setColors(context.getResources().getColor(R.color.purple));
        return indicator;
    }
}
