/*
 * Binds the fragment's five chart and status views by id when constructed from the root view, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of the ids
 * fails at bind time. A second call to unbind throws, because the first call clears the stored
 * target.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welrorix.alerts.R;
import com.welrorix.alerts.widget.CustomMinuteHourLineChart;

public class MinuteHourFullScreenFragment_ViewBinding implements Unbinder {
  private MinuteHourFullScreenFragment target;

  @UiThread
  public MinuteHourFullScreenFragment_ViewBinding(MinuteHourFullScreenFragment target,
      View source) {
    this.target = target;

    target.topChart = Utils.findRequiredViewAsType(source, R.id.top_chart, "field 'topChart'", CustomMinuteHourLineChart.class);
    target.bottomChart = Utils.findRequiredViewAsType(source, R.id.bottom_chart, "field 'bottomChart'", CombinedChart.class);
    target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
    target.loadPage = Utils.findRequiredViewAsType(source, R.id.load_page, "field 'loadPage'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinuteHourFullScreenFragment target = this.target;
    // Clearing target first makes a repeated unbind fail loudly, instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topChart = null;
    target.bottomChart = null;
    target.tvVol = null;
    target.loadPage = null;
    target.emptyView = null;
  }
}
