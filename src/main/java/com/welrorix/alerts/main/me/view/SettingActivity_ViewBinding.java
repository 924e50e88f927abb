/*
 * Connects SettingActivity's annotated fields and click handler to its layout. Each required view
 * is looked up by id and cast, and the four clickable views send taps through a debouncing
 * listener to onViewClicked. The clickable views are kept so unbind can detach their listeners and
 * null every reference. A second unbind throws, because target is already null.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.TitleBar;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLoginOutView;
  private View llVersionUpdateView;
  private View llAdviceView;
  private View llPrivacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", TextView.class);
    btnLoginOutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification_button, "field 'switchNotification'", SwitchButton.class);
    target.tvHasNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_has_new_version, "field 'tvHasNewVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    // Bound only for its click; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_version_update, "method 'onViewClicked'");
    llVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'onViewClicked'");
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
    llPrivacyView = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginOut = null;
    target.switchNotification = null;
    target.tvHasNewVersion = null;
    target.tvCurrentVersion = null;
    target.titleBar = null;
    target.rootView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through their
    // click callbacks.
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    llVersionUpdateView.setOnClickListener(null);
    llVersionUpdateView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
  }
}
