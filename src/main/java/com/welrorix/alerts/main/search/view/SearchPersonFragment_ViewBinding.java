/*
 * Finds SearchPersonFragment's four views in its inflated root and stores them in the fragment's
 * fields. On unbind it sets those fields to null so the fragment no longer holds the views. A
 * binding can be unbound once; another call throws IllegalStateException.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPersonFragment_ViewBinding implements Unbinder {

    private SearchPersonFragment target;

    @UiThread
    public SearchPersonFragment_ViewBinding(SearchPersonFragment target, View source) {
        this.target = target;

        // All four lookups are required: a missing id or a view of the wrong class throws, with
        // the field name in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPersonFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the null check above rejects any later unbind.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.loadPage = null;
    }
}
