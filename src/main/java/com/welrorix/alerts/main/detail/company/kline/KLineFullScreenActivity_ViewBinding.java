/*
 * Connects KLineFullScreenActivity to its layout: the constructor looks up each annotated view by
 * id in a root view, stores it in the activity's field and makes the close icon call
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * undoes this by clearing every bound field and the close icon's listener, and it may run only
 * once.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welrorix.alerts.R;

public class KLineFullScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to spot a second call.
   */
  private KLineFullScreenActivity target;

  /**
   * Holds the close icon so unbind can detach its click listener later.
   */
  private View view2131230911;

  @UiThread
  public KLineFullScreenActivity_ViewBinding(KLineFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KLineFullScreenActivity_ViewBinding(KLineFullScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the quoted field in the message.
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price, "field 'tvChangePrice'", TextView.class);
    target.tvChangePricePercent = Utils.findRequiredViewAsType(source, R.id.tv_change_price_percent, "field 'tvChangePricePercent'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.marketLayout = Utils.findRequiredViewAsType(source, R.id.ll_market_layout, "field 'marketLayout'", LinearLayout.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'open'", TextView.class);
    target.low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'low'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'high'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'close'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.minuteLayout = Utils.findRequiredViewAsType(source, R.id.ll_minute_layout, "field 'minuteLayout'", LinearLayout.class);
    target.tvMinuteCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_minute_current_price, "field 'tvMinuteCurrentPrice'", TextView.class);
    target.tvMinuteRate = Utils.findRequiredViewAsType(source, R.id.tv_minute_rate, "field 'tvMinuteRate'", TextView.class);
    target.tvMinuteChangeVol = Utils.findRequiredViewAsType(source, R.id.tv_minute_change_vol, "field 'tvMinuteChangeVol'", TextView.class);
    target.tvMinuteVol = Utils.findRequiredViewAsType(source, R.id.tv_minute_vol, "field 'tvMinuteVol'", TextView.class);
    target.tvMinuteTime = Utils.findRequiredViewAsType(source, R.id.tv_minute_time, "field 'tvMinuteTime'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCodeAndExchange = Utils.findRequiredViewAsType(source, R.id.tv_stock_code_exchange, "field 'tvCodeAndExchange'", TextView.class);
    // The close icon needs only a listener, not an activity field, so it is found without a type
    // check.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131230911 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to
    // onViewClicked.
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
    KLineFullScreenActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to views from a layout that is going
    // away.
    target.tvCurrentPrice = null;
    target.tvChangePrice = null;
    target.tvChangePricePercent = null;
    target.commonTabLayout = null;
    target.marketLayout = null;
    target.open = null;
    target.low = null;
    target.high = null;
    target.close = null;
    target.date = null;
    target.minuteLayout = null;
    target.tvMinuteCurrentPrice = null;
    target.tvMinuteRate = null;
    target.tvMinuteChangeVol = null;
    target.tvMinuteVol = null;
    target.tvMinuteTime = null;
    target.tvCompanyName = null;
    target.tvCodeAndExchange = null;

    // Removing the listener breaks the close icon's reference back to this binding and, through
    // it, to the activity.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
