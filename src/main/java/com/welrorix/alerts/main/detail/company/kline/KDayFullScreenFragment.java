/*
 * Shows a full-screen daily candlestick chart with 5, 10 and 20 period moving-average lines, above
 * a volume bar chart, for the stock given by id, type and range. initView reads the arguments,
 * picks a zoom scale from range and sets up the axes of both charts. loadData fetches K-line rows;
 * operateKData turns each row into a KBean carrying price and volume averages, and setKData plots
 * the beans on both charts at the same x indices. Selecting a point on either chart mirrors the
 * highlight onto the other, refreshes the MA and volume labels and reports the bean to the host
 * activity through DataBackListener.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welrorix.alerts.R;
import com.welrorix.alerts.base.view.BaseFragment;
import com.welrorix.alerts.bean.KBean;
import com.welrorix.alerts.bean.KLineBean;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.widget.CustomCombinedChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KDayFullScreenFragment extends BaseFragment {

  @BindView(R.id.top_chart)
  CustomCombinedChart topChart;
  @BindView(R.id.bottom_chart)
  BarChart bottomChart;
  @BindView(R.id.tv_ma5)
  TextView tvMa5;
  @BindView(R.id.tv_ma10)
  TextView tvMa10;
  @BindView(R.id.tv_ma20)
  TextView tvMa20;
  @BindView(R.id.tv_vol)
  TextView tvVol;
  @BindView(R.id.load_page)
  LinearLayout loadPage;

  private String type;
  private String id;
  /**
   * Two decimal places, used for axis labels and the MA and volume texts; for example 12.3456
   * shows as "12.35".
   */
  private DecimalFormat format = new DecimalFormat("#0.00");
  /**
   * Zoom factor given to both charts after data is set; it keeps the value 1 only when no
   * arguments were supplied.
   */
  private float scale = 1;
  private String range;
  private XAxis topXAxis;
  private XAxis bottomXAxis;
  private YAxis topRightYAxis;
  private YAxis topLeftYAxis;
  private YAxis bottomRightYAxis;
  private YAxis bottomLeftYAxis;
  /**
   * Assigned in onAttach by casting the host, so the host must be a KLineFullScreenActivity.
   */
  private DataBackListener listener;
  /**
   * Kept so that onDestroyView can cancel a request that is still running.
   */
  private Call<KLineBean> kLineCall;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_k_day_full;
  }

  /**
   * Stores the three values as arguments, and initView reads them back under the same keys.
   */
  public static KDayFullScreenFragment instance(String id, String range, String type) {
    KDayFullScreenFragment fragment = new KDayFullScreenFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    bundle.putString("id", id);
    bundle.putString("range", range);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the fragment is attached to any other kind of context.
    listener = (KLineFullScreenActivity) context;
  }

  @Override
  public void initView() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getString("type");
      id = bundle.getString("id");
      range = bundle.getString("range");
      // Range code to zoom: "101" gives 0.6, "102" gives 1.5, "103" gives 5, and any other value,
      // null included, gives 15.
      if ("101".equals(range)) {
        scale = 0.6f;
      } else if ("102".equals(range)) {
        scale = 1.5f;
      } else if ("103".equals(range)) {
        scale = 5f;
      } else {
        scale = 15f;
      }
    }

    topChart.setAutoScaleMinMaxEnabled(true);
    bottomChart.setAutoScaleMinMaxEnabled(true);

    topXAxis = topChart.getXAxis();
    bottomXAxis = bottomChart.getXAxis();

    topLeftYAxis = topChart.getAxisLeft();
    bottomLeftYAxis = bottomChart.getAxisLeft();

    topRightYAxis = topChart.getAxisRight();
    bottomRightYAxis = bottomChart.getAxisRight();

    ChartManager.instance().initCombinedChart(mActivity, true, topChart, topXAxis,
        topLeftYAxis, topRightYAxis, bottomChart);
    ChartManager.instance().initCombinedChart(mActivity, true, bottomChart,
        bottomXAxis, bottomLeftYAxis, bottomRightYAxis, topChart);

    // Fixed label counts place four evenly spaced labels on the price axis and on the date axis.
    topLeftYAxis.setLabelCount(4, true);
    topXAxis.setDrawLabels(true);
    topXAxis.setLabelCount(4, true);
    topXAxis.setYOffset(5f);

    // Only the top chart draws date labels; the bottom chart shares the same x positions and
    // leaves its own labels hidden.
    bottomXAxis.setDrawLabels(false);
    bottomXAxis.setLabelCount(4, true);

    // Both volume axes start at zero with no bottom padding, so the bars rise from the baseline.
    bottomRightYAxis.setAxisMinimum(0f);
    bottomRightYAxis.setSpaceBottom(0);

    bottomLeftYAxis.setXOffset(2f);
    bottomLeftYAxis.setSpaceBottom(0);
    bottomLeftYAxis.setLabelCount(2, true);
    bottomLeftYAxis.setAxisMinimum(0f);
    bottomLeftYAxis.setSpaceBottom(0);

    topChart.setBorderWidth(1f);
    bottomChart.setBorderWidth(1f);
    // The 55 bottom offset leaves room for the top chart's date labels. The bottom chart draws
    // none, so it needs only 5.
    topChart.setViewPortOffsets(0, 0, 0, 55);
    bottomChart.setViewPortOffsets(0, 0, 0, 5);
  }

  @Override
  public void loadData() {
    kLineCall = HttpRequest.instance().api()
        .getKLine(id, type, range);
    kLineCall.enqueue(new Callback<KLineBean>() {
          @Override
          public void onResponse(Call<KLineBean> call, Response<KLineBean> response) {
            // Only HTTP 200 draws; other codes and failures just hide the loading view.
            if (response.code() == 200) {
              loadPage.setVisibility(View.GONE);
              List<List<Double>> items = response.body().getItems();

              operateKData(items);
            } else {
              loadPage.setVisibility(View.GONE);
            }
          }

          @Override
          public void onFailure(Call<KLineBean> call, Throwable t) {
            // A call cancelled by onDestroyView also lands here; skipping it avoids touching views
            // that are already unbound.
            if (!call.isCanceled()) {
              loadPage.setVisibility(View.GONE);
            }
          }
        });
  }

  @Override
  public void onDestroyView() {
    // The views are unbound here, so a reply still on its way must not reach them.
    kLineCall.cancel();
    super.onDestroyView();
  }

  private void operateKData(List<List<Double>> items) {
    // Null or empty data leaves both charts unset and returns without drawing.
    if (items == null || items.size() == 0) {
      return;
    }

    float open = 0;
    float close = 0;
    float high = 0;
    float low = 0;
    List<KBean> orgList = new ArrayList<>();
    List<KBean> newList = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      KBean bean = new KBean();
      List<Double> daData = items.get(i);
      // Row columns are 0 timestamp, 1 open, 2 close, 3 low, 4 high and 5 volume, so high is read
      // from index 4 and low from index 3.
      bean.setDate(CommonUtil.stampToDate(daData.get(0).longValue(), "yyyy-MM-dd"));

      // A null cell becomes 0 instead of throwing on unboxing.
      open = daData.get(1) == null ? 0 : daData.get(1).floatValue();
      bean.setOpen(open);

      close = daData.get(2) == null ? 0 : daData.get(2).floatValue();
      bean.setClose(close);

      high = daData.get(4) == null ? 0 : daData.get(4).floatValue();
      bean.setHigh(high);

      low = daData.get(3) == null ? 0 : daData.get(3).floatValue();
      bean.setLow(low);

      bean.setVol(daData.get(5) == null ? 0 : daData.get(5).floatValue());

      // Price averages use column 2 (close) and volume averages use column 5, always over the raw
      // rows ending at i.
      float ma5 = getMa(items, i, 5, 2);
      bean.setMa5(ma5);

      float ma10 = getMa(items, i, 10, 2);
      bean.setMa10(ma10);

      float ma20 = getMa(items, i, 20, 2);
      bean.setMa20(ma20);

      float volMa5 = getMa(items, i, 5, 5);
      bean.setVolMa5(volMa5);

      float volMa10 = getMa(items, i, 10, 5);
      bean.setVolMa10(volMa10);

      float volMa20 = getMa(items, i, 20, 5);
      bean.setVolMa20(volMa20);

      orgList.add(bean);
    }

    // Drops the first 19 rows because getMa gives 0 for the 20-period average until row 19. For
    // example, 30 rows leave 11 beans, and fewer than 20 rows leave none, so setKData returns
    // without drawing.
    for (int i = 0; i < orgList.size(); i++) {
      if (i >= 19) {
        newList.add(orgList.get(i));
      }
    }

    setKData(newList);
  }

  private void setKData(final List<KBean> items) {
    if (items.size() == 0) {
      return;
    }

    // The full trimmed list goes to the custom chart before any entries are built.
    topChart.setOrgData(items);
    List<CandleEntry> kEntries = new ArrayList<>();
    List<BarEntry> barEntries = new ArrayList<>();
    List<Integer> barColors = new ArrayList<>();
    final List<String> xValues = new ArrayList<>();
    List<Entry> ma5Entries = new ArrayList<>();
    List<Entry> ma10Entries = new ArrayList<>();
    List<Entry> ma20Entries = new ArrayList<>();

    for (int i = 0; i < items.size(); i++) {
      KBean kBean = items.get(i);
      // A null bean ends the method before any data set reaches the charts.
      if (kBean == null) {
        return;
      }

      // The last bean, the most recent day, fills the labels before anything is selected. Volume
      // is shown in units of 10000, so 1234567 shows as "123.46".
      if (i == items.size() - 1) {
        tvMa5.setText(format.format(kBean.getMa5()));
        tvMa10.setText(format.format(kBean.getMa10()));
        tvMa20.setText(format.format(kBean.getMa20()));
        tvVol.setText(format.format(kBean.getVol() / 10000f));
      }

      // The x value is the list index i, which lets the date formatter and the selection listeners
      // map a point back to items.
      kEntries.add(new CandleEntry(i, kBean.getHigh(), kBean.getLow(), kBean.getOpen(),
          kBean.getClose()));
      barEntries.add(new BarEntry(i, kBean.getVol()));

      ma5Entries.add(new Entry(i, kBean.getMa5()));
      ma10Entries.add(new Entry(i, kBean.getMa10()));
      ma20Entries.add(new Entry(i, kBean.getMa20()));
      xValues.add(kBean.getDate());

      // Bar colours follow the candle colours: close at or above open is red, below open is green.
      if (kBean.getClose() >= kBean.getOpen()) {
        barColors.add(getResources().getColor(R.color.color_light_red));
      } else {
        barColors.add(getResources().getColor(R.color.color_light_green));
      }
    }

    topLeftYAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        return format.format(value);
      }
    });

    topXAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // The axis value is truncated to a list index; positions outside the list, such as the
        // padded ends, get an empty label.
        int index = (int) value;
        if (index > xValues.size() - 1 || index < 0) {
          return "";
        }
        return CommonUtil.getCustomTime(xValues.get(index), "yyyy-MM-dd");
      }
    });

    bottomLeftYAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // The zero line shows the unit text instead of a number, and every other value is divided
        // by 10000 to match that unit.
        if (value == 0) {
          return "万股";
        } else {
          return format.format(value / 10000.0f);
        }
      }
    });

    LineDataSet ma5DataSet = new LineDataSet(ma5Entries, "");
    LineDataSet ma10DataSet = new LineDataSet(ma10Entries, "");
    LineDataSet ma20DataSet = new LineDataSet(ma20Entries, "");
    // With highlighting off on the three MA lines, a touch on the top chart can highlight only the
    // candles.
    ma5DataSet.setHighlightEnabled(false);
    ma5DataSet.setHighLightColor(Color.RED);
    ma5DataSet.setColor(getResources().getColor(R.color.color_ff7ad9));
    ma5DataSet.setDrawCircles(false);
    ma5DataSet.setDrawValues(false);
    ma10DataSet.setHighlightEnabled(false);
    ma10DataSet.setColor(getResources().getColor(R.color.color_ff8b11));
    ma10DataSet.setDrawCircles(false);
    ma10DataSet.setDrawValues(false);
    ma20DataSet.setHighlightEnabled(false);
    ma20DataSet.setColor(getResources().getColor(R.color.blue));
    ma20DataSet.setDrawCircles(false);
    ma20DataSet.setDrawValues(false);

    List<ILineDataSet> lineDataSets = new ArrayList<>();
    lineDataSets.add(ma5DataSet);
    lineDataSets.add(ma10DataSet);
    lineDataSets.add(ma20DataSet);

    LineData lineData = new LineData(lineDataSets);

    CandleDataSet candleDataSet = new CandleDataSet(kEntries, "");
    // Candles are plotted against the left axis, as the MA lines are, so both share one scale.
    candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    candleDataSet.setHighlightEnabled(true);
    candleDataSet.setDrawHighlightIndicators(true);
    candleDataSet.setDrawHorizontalHighlightIndicator(true);

    candleDataSet.setHighLightColor(Color.parseColor("#666666"));

    candleDataSet.setShadowColorSameAsCandle(true);
    candleDataSet.setShadowWidth(0.7f);
    candleDataSet.setDrawValues(false);
    candleDataSet.setDecreasingColor(getResources().getColor(R.color.color_light_green));
    candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
    candleDataSet.setIncreasingColor(getResources().getColor(R.color.color_light_red));
    candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
    candleDataSet.setNeutralColor(getResources().getColor(R.color.color_light_red));

    CandleData candleData = new CandleData(candleDataSet);
    // One CombinedData holds both the candles and the MA lines, so they share the top chart's x
    // range.
    CombinedData combinedData = new CombinedData();
    combinedData.setData(candleData);
    combinedData.setData(lineData);

    topChart.setData(combinedData);
    // Scaling and moving come after setData so they act on the new data; moving to the last index
    // shows the most recent days.
    ChartManager.instance().setScale(topChart, scale, 1f);
    topChart.moveViewToX(xValues.size() - 1);

    BarDataSet barDataSet = new BarDataSet(barEntries, "");
    barDataSet.setDrawValues(false);
    barDataSet.setHighlightEnabled(true);
    barDataSet.setHighLightColor(Color.RED);
    barDataSet.setColors(barColors);

    List<IBarDataSet> barDataSets = new ArrayList<>();
    barDataSets.add(barDataSet);
    BarData barData = new BarData(barDataSets);
    // The x range runs from minus half a bar width to size minus half a bar width on both charts,
    // so the end bars are not clipped and the x positions of candles and bars match. For example,
    // with a bar width of 0.85 and 60 days, the range is -0.425 to 59.575.
    float halfBarWidth = barData.getBarWidth() / 2f;
    topXAxis.setAxisMinimum(-halfBarWidth);
    topXAxis.setAxisMaximum(xValues.size() - halfBarWidth);

    bottomXAxis.setAxisMinimum(-halfBarWidth);
    bottomXAxis.setAxisMaximum(xValues.size() - halfBarWidth);

    bottomChart.setData(barData);
    ChartManager.instance().setBarChartScale(bottomChart, scale, 1f);

    bottomChart.moveViewToX(xValues.size() - 1);

    // Listeners are installed only after both charts have data, and they capture the same list
    // that was plotted.
    setHighLight(items);
  }

  private void setHighLight(final List<KBean> items) {

    if (items == null || items.size() == 0) {
      return;
    }

    topChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, Highlight h) {
        // The same Highlight fits the other chart because both plot day i at x = i.
        bottomChart.highlightValues(new Highlight[]{h});

        // The entry's x is an index into the trimmed list, not into the raw rows.
        int x = (int) e.getX();
        KBean kBean = items.get(x);
        updateMaText(x, items);
        listener.dataBack(true, kBean);
      }

      @Override
      public void onNothingSelected() {
        // Deselecting refreshes the labels from index 0, tells the host that nothing is selected
        // and clears the other chart's highlight.
        updateMaText(0, items);
        listener.dataBack(false, null);
        bottomChart.highlightValues(null);
      }
    });

    bottomChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, Highlight h) {
        // Mirrors the bottom chart's selection onto the candles, the reverse of the top chart's
        // listener.
        topChart.highlightValues(new Highlight[]{h});

        int x = (int) e.getX();
        KBean kBean = items.get(x);
        updateMaText(x, items);
        listener.dataBack(true, kBean);
      }

      @Override
      public void onNothingSelected() {
        updateMaText(0, items);
        listener.dataBack(false, null);
        topChart.highlightValues(null);
      }
    });
  }

  /**
   * Shows the three price averages and the volume for bean x, with volume divided by 10000; a null
   * bean leaves the labels unchanged.
   */
  private void updateMaText(int x, List<KBean> items) {
    KBean kBean = items.get(x);
    if (kBean == null) {
      return;
    }
    tvMa5.setText(format.format(kBean.getMa5()));
    tvMa10.setText(format.format(kBean.getMa10()));
    tvMa20.setText(format.format(kBean.getMa20()));
    tvVol.setText(format.format(kBean.getVol() / 10000f));
  }

  /**
   * @param items 所有的数据
   * @param x 当前的x值
   * @param size 移动平均线的天数
   * @param index index [0- is date /1- open /2- close /3- low /4- high /5- vol]
   */
  private float getMa(List<List<Double>> items, int x, int size, int index) {
    // Averages column index over rows x-size+1 through x. For example, size 5 at x 6 averages rows
    // 2 to 6, and any x below size-1 gives 0. A null value counts as 0, as in operateKData.
    double v = 0;
    // Before size-1 rows exist there are too few rows for a full window, so the result is 0.
    if (x >= size - 1) {
      for (int i = 0; i < size; i++) {
        // i = 0 is row x itself and i = size-1 is the oldest row in the window.
        v += items.get(x - i).get(index) == null ? 0 : items.get(x - i).get(index);
      }

      return (float) (v / size);
    }

    return 0;
  }

  /**
   * Callback to the host activity: selected is true with the chosen bean, or false with null when
   * the selection clears.
   */
  public interface DataBackListener {
    void dataBack(boolean selected, KBean bean);
  }
}
