/*
 * Connects a BindPhoneActivity to its layout. The two-argument constructor finds six views by
 * resource id and stores them in the activity's fields. It then attaches debounced click listeners
 * to three views, and all of them forward to the activity's onViewClicked, which tells them apart
 * by the clicked view. The one-argument constructor uses the window's decor view as the root to
 * search. unbind reverses all of this and can run only once per binding.
 */
package com.welrorix.alerts.main.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrorix.alerts.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can detach the listener from the tv_get_captcha view; view2131230911 and
   * view2131231267 play the same role for the iv_close and tv_now_bind views.
   */
  private View view2131231234;

  private View view2131230911;

  private View view2131231267;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.wechatAvator = Utils.findRequiredViewAsType(source, R.id.wechat_avator, "field 'wechatAvator'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    // Looked up once as a plain View so the same object serves as the tvGetCaptcha field, through
    // castView, and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onViewClicked'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputNum'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // This view and tv_now_bind are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_bind, "method 'onViewClicked'");
    view2131231267 = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatAvator = null;
    target.tvNickName = null;
    target.tvGetCaptcha = null;
    target.etInputNum = null;
    target.etCaptcha = null;
    target.rootView = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views would otherwise keep it reachable.
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}
