/*
 * Connects AdviceActivity's annotated fields and click handler to its views. The constructor looks
 * up each required view by ID, casts it to the field's type and assigns it. The two clickable
 * views also get a listener that forwards to onViewClicked, and they are kept in fields so unbind
 * can detach them. unbind clears the target's fields and listeners and throws if it is called a
 * second time.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.TitleBar;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View view2131231214;

  private View view2131230940;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.inputAdvice = Utils.findRequiredViewAsType(source, R.id.et_input_advice, "field 'inputAdvice'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_advice, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.tv_commit_advice, "field 'btnCommit'", TextView.class);
    view2131231214 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'adviceLayout' and method 'onViewClicked'");
    target.adviceLayout = Utils.castView(view, R.id.ll_advice, "field 'adviceLayout'", LinearLayout.class);
    view2131230940 = view;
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
    AdviceActivity target = this.target;
    // target doubles as the bound flag, and clearing it first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputAdvice = null;
    target.inputEmail = null;
    target.btnCommit = null;
    target.adviceLayout = null;
    target.rootView = null;

    // The listeners are removed from the stored views, so those views no longer forward clicks to
    // the released activity.
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
