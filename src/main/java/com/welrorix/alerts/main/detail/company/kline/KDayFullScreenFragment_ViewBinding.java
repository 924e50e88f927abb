/*
 * Binds the seven views that a KDayFullScreenFragment needs from its inflated layout into that
 * fragment's fields, and later clears them. Each lookup uses the same resource id as the matching
 * @BindView on the fragment and requires a view of the stated type. unbind may run only once after
 * construction; it drops the fragment reference and nulls every bound field so the views can be
 * released.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomCombinedChart;

public class KDayFullScreenFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private KDayFullScreenFragment target;

  @UiThread
  public KDayFullScreenFragment_ViewBinding(KDayFullScreenFragment target, View source) {
    this.target = target;

    // The quoted field name is used only to describe a failed lookup.
    target.topChart = Utils.findRequiredViewAsType(source, R.id.top_chart, "field 'topChart'", CustomCombinedChart.class);
    target.bottomChart = Utils.findRequiredViewAsType(source, R.id.bottom_chart, "field 'bottomChart'", BarChart.class);
    target.tvMa5 = Utils.findRequiredViewAsType(source, R.id.tv_ma5, "field 'tvMa5'", TextView.class);
    target.tvMa10 = Utils.findRequiredViewAsType(source, R.id.tv_ma10, "field 'tvMa10'", TextView.class);
    target.tvMa20 = Utils.findRequiredViewAsType(source, R.id.tv_ma20, "field 'tvMa20'", TextView.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDayFullScreenFragment target = this.target;
    // Because target is nulled before the fields, a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topChart = null;
    target.bottomChart = null;
    target.tvMa5 = null;
    target.tvMa10 = null;
    target.tvMa20 = null;
    target.tvVol = null;
    target.loadPage = null;
  }
}
