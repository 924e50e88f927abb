/*
 * Binds the six MineTrackActivity views from a root view into the activity's fields, including the
 * one named rootViwe, and nulls them on unbind. No listeners are attached here.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineTrackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private MineTrackActivity target;

  /**
   * Looks the views up in the window's decor view, so the layout must already be set on the
   * activity.
   */
  @UiThread
  public MineTrackActivity_ViewBinding(MineTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTrackActivity_ViewBinding(MineTrackActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail at once, and the quoted
    // field name appears in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.rootViwe = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootViwe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTrackActivity target = this.target;
    // Guards against a second unbind: the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadPage = null;
    target.rootViwe = null;
  }
}
