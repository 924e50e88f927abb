/*
 * Connects AddTrackActivity's annotated fields and click handler to its views. The constructor
 * looks up six views by id and stores them in the activity's fields, then gives iv_close and
 * btn_next debounced click listeners that forward to onViewClicked. unbind undoes this by clearing
 * the fields and detaching both listeners; target is set to null the first time, so a second call
 * throws IllegalStateException.
 */
package com.welrorix.alerts.main.track.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddTrackActivity_ViewBinding implements Unbinder {
  private AddTrackActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131230911;

  private View view2131230789;

  @UiThread
  public AddTrackActivity_ViewBinding(AddTrackActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTrackActivity_ViewBinding(final AddTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // message names the field it was for.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'searchInput'", EditText.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.ll_load_page, "field 'loadPage'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cleanBtn = Utils.findRequiredViewAsType(source, R.id.ib_clean_btn, "field 'cleanBtn'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230911 = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131230789 = view;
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
    AddTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.searchInput = null;
    target.loadPage = null;
    target.tvTitle = null;
    target.cleanBtn = null;
    target.rootView = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
