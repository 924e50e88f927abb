/*
 * Binds HomeFragment's four view fields from the source view, then attaches one click listener to
 * each of three views, each forwarding to onViewClicked with the clicked view. unbind can run only
 * once.
 */
package com.welrorix.alerts.main.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

/**
 * Connects HomeFragment's fields to views in source and routes the search entry and the two tab
 * titles to onViewClicked. unbind reverses both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View[] clickViews;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all four.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvTabTelegraph = Utils.findRequiredViewAsType(source, R.id.tv_tab_telegraph, "field 'tvTabTelegraph'", TextView.class);
        target.tvTabIntelligence = Utils.findRequiredViewAsType(source, R.id.tv_tab_intelligence, "field 'tvTabIntelligence'", TextView.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        // Kept in a field so unbind can detach exactly the listeners set here.
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_tab_telegraph, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.ll_tab_intelligence, "method 'onViewClicked'")};
        for (View view : clickViews) {
            // The library's debouncing listener drops a repeat click that arrives before the
            // previous one has been handled. The inner class captures target, which is why unbind
            // removes these listeners.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the fragment.
        this.target = null;

        target.viewPager = null;
        target.tvTabTelegraph = null;
        target.tvTabIntelligence = null;
        target.tvMsgNum = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // captured target.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
