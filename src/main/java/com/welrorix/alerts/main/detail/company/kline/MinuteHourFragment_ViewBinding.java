/*
 * Binds MinuteHourFragment's five views from the inflated layout by id and clears them again.
 * findRequiredViewAsType fails if an id is missing or the view has another type. unbind works
 * once; a second call throws IllegalStateException.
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
import com.welrorix.alerts.widget.CustomMinuteHourLineChart;

public class MinuteHourFragment_ViewBinding implements Unbinder {
  private MinuteHourFragment target;

  @UiThread
  public MinuteHourFragment_ViewBinding(MinuteHourFragment target, View source) {
    this.target = target;

    target.topChart = Utils.findRequiredViewAsType(source, R.id.top_chart, "field 'topChart'", CustomMinuteHourLineChart.class);
    target.bottomChart = Utils.findRequiredViewAsType(source, R.id.bottom_chart, "field 'bottomChart'", BarChart.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinuteHourFragment target = this.target;
    // target is set to null below, so it also marks whether the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topChart = null;
    target.bottomChart = null;
    target.tvVol = null;
    target.loadPage = null;
    target.emptyView = null;
  }
}
