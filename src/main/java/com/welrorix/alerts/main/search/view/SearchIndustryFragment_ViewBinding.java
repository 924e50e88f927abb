/*
 * Finds the three views of SearchIndustryFragment in its inflated root and assigns them to the
 * fragment's fields, then sets those fields to null on unbind. Each binding can be unbound once; a
 * second call throws.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchIndustryFragment_ViewBinding implements Unbinder {
    private SearchIndustryFragment target;

    @UiThread
    public SearchIndustryFragment_ViewBinding(SearchIndustryFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is missing from source
        // or the view has another class.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchIndustryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so that any later unbind fails the null check above.
        this.target = null;

        target.flowLayout = null;
        target.refreshLayout = null;
        target.emptyView = null;
    }
}
