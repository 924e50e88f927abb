/*
 * Connects NewSearchActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id, stores it into the activity, and wires tv_close and
 * ll_delete to onViewClicked through debouncing listeners; unbind reverses this by nulling the
 * fields and detaching both listeners, and may run only once.
 */
package com.welrorix.alerts.main.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231211;

  private View view2131230948;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails at bind time rather than later.
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'historySearchLayout'", LinearLayout.class);
    target.historySearchTagFlow = Utils.findRequiredViewAsType(source, R.id.tf_history_search, "field 'historySearchTagFlow'", TagFlowLayout.class);
    target.hotSearchTagFlow = Utils.findRequiredViewAsType(source, R.id.tf_hot_search, "field 'hotSearchTagFlow'", TagFlowLayout.class);
    target.searchClean = Utils.findRequiredViewAsType(source, R.id.iv_search_clean, "field 'searchClean'", ImageButton.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131231211 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadPage = null;
    target.historySearchLayout = null;
    target.historySearchTagFlow = null;
    target.hotSearchTagFlow = null;
    target.searchClean = null;
    target.searchInput = null;

    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
