/*
 * Binds a MainActivity to its layout. The constructor looks up the bottom bar, the three tab
 * layouts and the root view and assigns them to the activity's fields. Each tab also gets a click
 * listener that forwards the clicked view to onViewClicked. unbind clears both the fields and the
 * listeners, and throws if it is called again.
 */
package com.welrorix.alerts.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabHomeLayoutView;
  private View tabAddLayoutView;
  private View tabMeLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When only the activity is given, lookups start at the window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Each tab is found once as a plain View and then cast to LinearLayout for the field. The same
    // view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tab_home_layout, "field 'tabHomeLayout' and method 'onViewClicked'");
    target.tabHomeLayout = Utils.castView(view, R.id.tab_home_layout, "field 'tabHomeLayout'", LinearLayout.class);
    tabHomeLayoutView = view;
    // The wrapper's doClick passes the clicked view on, so onViewClicked can tell the three tabs
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_add_layout, "field 'tabAddLayout' and method 'onViewClicked'");
    target.tabAddLayout = Utils.castView(view, R.id.tab_add_layout, "field 'tabAddLayout'", LinearLayout.class);
    tabAddLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me_layout, "field 'tabMeLayout' and method 'onViewClicked'");
    target.tabMeLayout = Utils.castView(view, R.id.tab_me_layout, "field 'tabMeLayout'", LinearLayout.class);
    tabMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.tabHomeLayout = null;
    target.tabAddLayout = null;
    target.tabMeLayout = null;
    target.rootView = null;

    // Listeners are removed as well as fields, because each anonymous listener holds the activity
    // through the captured target.
    tabHomeLayoutView.setOnClickListener(null);
    tabHomeLayoutView = null;
    tabAddLayoutView.setOnClickListener(null);
    tabAddLayoutView = null;
    tabMeLayoutView.setOnClickListener(null);
    tabMeLayoutView = null;
  }
}
