/*
 * Binds IntelligenceFragment's five view fields and its add-track click handler to views found
 * under a given root, and clears both again in unbind. The constructor fills the fields, so they
 * are usable only after binding and until unbind runs.
 */
package com.welrorix.alerts.main.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntelligenceFragment_ViewBinding implements Unbinder {
    private IntelligenceFragment target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View tvAddTrackView;
    @UiThread
    public IntelligenceFragment_ViewBinding(IntelligenceFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.loadPager = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPager'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_track, "method 'onViewClicked'");
        tvAddTrackView = view;
        // The debouncing listener drops a click that follows another too quickly, then forwards it
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligenceFragment target = this.target;
        // Unbind works once. A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.loadPager = null;

        // The listener is removed so the view no longer calls back into the fragment.
        tvAddTrackView.setOnClickListener(null);
        tvAddTrackView = null;
    }
}
