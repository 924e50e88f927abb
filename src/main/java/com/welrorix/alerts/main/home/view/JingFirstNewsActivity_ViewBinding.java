/*
 * Binds JingFirstNewsActivity's six view fields by id and sets them back to null in unbind. The
 * one-argument constructor uses the activity's decor view as the root to search. The two-argument
 * constructor searches a given root.
 */
package com.welrorix.alerts.main.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.TitleBar;

public class JingFirstNewsActivity_ViewBinding implements Unbinder {
    private JingFirstNewsActivity target;

    @UiThread
    public JingFirstNewsActivity_ViewBinding(JingFirstNewsActivity target) {
        // The decor view covers the whole window, so any view in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JingFirstNewsActivity_ViewBinding(JingFirstNewsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.ll_tab_indicator, "field 'tabIndicator'", LinearLayout.class);
        target.yearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'yearMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JingFirstNewsActivity target = this.target;
        // Unbind works once. A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.viewPager = null;
        target.loadPage = null;
        target.emptyView = null;
        target.tabIndicator = null;
        target.yearMonth = null;
    }
}
