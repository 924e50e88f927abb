/*
 * Binds TelegraphFragment's four view fields from a root view by id with ButterKnife, and clears
 * them again on unbind.
 */
package com.welrorix.alerts.main.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TelegraphFragment_ViewBinding implements Unbinder {
  private TelegraphFragment target;

  @UiThread
  public TelegraphFragment_ViewBinding(TelegraphFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelegraphFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadPage = null;
  }
}
