/*
 * Assigns RelatedCompanyFragment's five view fields from the inflated root and clears them in
 * unbind, following the Unbinder contract. Each lookup throws if its id is missing or its view is
 * of another type, and unbind throws IllegalStateException when called twice.
 */
package com.welrorix.alerts.main.detail.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomMaskView;

public class RelatedCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is what the double-call check tests.
   */
  private RelatedCompanyFragment target;

  @UiThread
  public RelatedCompanyFragment_ViewBinding(RelatedCompanyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", CustomMaskView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedCompanyFragment target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.loadPage = null;
    target.maskView = null;
  }
}
