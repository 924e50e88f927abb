/*
 * Binds the fragment's three annotated view fields by resource id within the given root view, and
 * clears them in unbind. findRequiredViewAsType fails with the quoted field name when a view is
 * missing or has the wrong type.
 */
package com.welrorix.alerts.main.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JingFirstNewsFragment_ViewBinding implements Unbinder {
  private JingFirstNewsFragment target;

  @UiThread
  public JingFirstNewsFragment_ViewBinding(JingFirstNewsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingFirstNewsFragment target = this.target;
    // Unbinding is allowed once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so late network callbacks that touch them
    // would fail.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadPage = null;
  }
}
