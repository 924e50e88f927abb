/*
 * Looks up the refresh layout, list, empty view and loading page of a SearchCompanyFragment under
 * a given root view and assigns them to its fields; unbind sets them back to null and throws if
 * called a second time.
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

public class SearchCompanyFragment_ViewBinding implements Unbinder {
  private SearchCompanyFragment target;

  @UiThread
  public SearchCompanyFragment_ViewBinding(SearchCompanyFragment target, View source) {
    this.target = target;

    // The root passed in must contain every id below, or the lookup throws IllegalStateException
    // naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before resetting the fields makes any later unbind fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadPage = null;
  }
}
