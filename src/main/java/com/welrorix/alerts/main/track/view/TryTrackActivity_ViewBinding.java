/*
 * Connects TryTrackActivity's four view fields and its click handler to the layout through Butter
 * Knife. The constructor resolves each required view and hooks iv_close and tv_confirm to
 * onViewClicked through debouncing listeners. It keeps those two views so unbind can remove their
 * listeners after nulling the fields; calling unbind twice throws.
 */
package com.welrorix.alerts.main.track.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

public class TryTrackActivity_ViewBinding implements Unbinder {
  private TryTrackActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View view2131230911;

  private View view2131231222;

  @UiThread
  public TryTrackActivity_ViewBinding(TryTrackActivity target) {
    // Searches the whole decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryTrackActivity_ViewBinding(final TryTrackActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TryTrackActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of continuing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.tvTitle = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
  }
}
