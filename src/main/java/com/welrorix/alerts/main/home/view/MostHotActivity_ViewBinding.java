/*
 * Binds the six annotated view fields of MostHotActivity by resource id and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root, so it only finds the
 * views once the activity's content has been set. The two-argument constructor accepts any root
 * view. findRequiredViewAsType fails, naming the field, when a view is missing or has another
 * type. unbind may run only once: a second call throws, because target is cleared first.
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
import com.welrorix.alerts.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MostHotActivity_ViewBinding implements Unbinder {
  private MostHotActivity target;

  @UiThread
  public MostHotActivity_ViewBinding(MostHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MostHotActivity_ViewBinding(MostHotActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.loadPage = null;
  }
}
