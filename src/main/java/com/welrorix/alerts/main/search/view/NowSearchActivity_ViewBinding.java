/*
 * Connects the search screen's views to fields on a NowSearchActivity and sends taps on the close
 * view to its onViewClicked. The constructor looks up each view once and keeps the target until
 * unbind clears the fields and detaches the listener; a second unbind throws.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

public class NowSearchActivity_ViewBinding implements Unbinder {
  private NowSearchActivity target;

  /**
   * Holds the close view so unbind can remove the click listener attached to it.
   */
  private View view2131231211;

  @UiThread
  public NowSearchActivity_ViewBinding(NowSearchActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NowSearchActivity_ViewBinding(final NowSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etInput'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131231211 = view;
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
    NowSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as spent, so a second call fails at the check above.
    this.target = null;

    target.loadPage = null;
    target.recyclerView = null;
    target.etInput = null;
    target.emptyView = null;

    view2131231211.setOnClickListener(null);
    view2131231211 = null;
  }
}
