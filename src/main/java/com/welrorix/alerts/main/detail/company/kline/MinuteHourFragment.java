/*
 * Shows one stock's intraday minute chart: a price line chart on top and a volume bar chart below,
 * where each x index is one minute slot of the trading session. initView reads the stock id and
 * market code from the arguments and picks the slot count, x label count and time labels for that
 * market. It then calls initChart, which sets up the axes, the axis fields and the dashed divider
 * lines. loadData fetches the points and the yesterday price, and setData fills both charts; it
 * relies on the axis fields, so it must run after initChart. setHighLight then links the two
 * charts' selections so that a tap on either highlights the same slot, updates the volume text and
 * reports the point to the host activity through DataBackLister.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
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
import com.welrorix.alerts.bean.MinuteHourBaseBean;
import com.welrorix.alerts.bean.MinuteHourBean;
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.widget.CustomMinuteHourLineChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分时view
 * stockType 不同时x轴不一样
 */
public class MinuteHourFragment extends BaseFragment {

    /**
     * The bound views below are filled by MinuteHourFragment_ViewBinding from the inflated layout
     * and set back to null when that binding is cleared.
     */
    @BindView(R.id.top_chart)
    CustomMinuteHourLineChart topChart;
    @BindView(R.id.bottom_chart)
    BarChart bottomChart;
    @BindView(R.id.tv_vol)
    TextView tvVol;
    @BindView(R.id.load_page)
    LinearLayout loadPage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Set only in initChart, and read by setData when the data arrives.
     */
    private XAxis topXAxis, bottomXAxis;
    private YAxis topLeftYAxis, topRightYAxis, bottomLeftYAxis, bottomRightYAxis;

    /**
     * stockType selects the market branch: "us", "hk", or "sh"/"sz"/"nq". Any other value leaves
     * dotNum at 0 and xValues null.
     */
    private String id, stockType;
    /**
     * Yesterday's price as text from the response; setData parses it as the centre of the left
     * price axis, so it must be set before setData runs.
     */
    private String yesPrice;

    /**
     * The host activity, cast in onAttach; it receives the selected point or a cleared selection.
     */
    private DataBackLister dataBackLister;
    /**
     * Kept so that onDestroyView can cancel a request that is still running.
     */
    private Call<MinuteHourBaseBean> minuteCall;

    /**
     * One HH:mm label per slot index, built in initView by the market's time builder.
     */
    private List<String> xValues;
    private int xAxisCount;//X轴的标签数量


    //各市场分时的点数
    private int aCount = 241, hkCount = 332, americaCount = 391;
    /**
     * setData loops over this many slots and pads the charts to it even when fewer points have
     * arrived.
     */
    private int dotNum;//当前市场的点数

    /**
     * Shared by every axis formatter and by the volume text; it keeps two decimals, so 123.456
     * shows as "123.46".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    /**
     * minuteDataBack gets the selected point with show=true, or null with show=false when the
     * selection is cleared.
     */
    public interface DataBackLister {
        void minuteDataBack(MinuteHourBean bean, boolean show);
    }

    /**
     * The system re-creates fragments through the no-argument constructor, so the inputs travel in
     * the arguments instead of in the constructor.
     */
    public MinuteHourFragment() {
    }


    /**
     * Puts the id and market code into the arguments, where they outlive fragment re-creation;
     * initView reads them back.
     */
    public static MinuteHourFragment instance(String id, String stockType) {
        MinuteHourFragment fragment = new MinuteHourFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("stockType", stockType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes any host that is not CompanyDetailActivity fail here with
        // ClassCastException.
        dataBackLister = (CompanyDetailActivity) context;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments, id and stockType stay null.
        if (bundle != null) {
            id = bundle.getString("id");
            stockType = bundle.getString("stockType");
        }

        /**
         * 不同市场的点数是不一样的
         */
        if (stockType.equals("us")) {
            // US session: 391 slots, labelled from 9:30 with no break, with three forced x labels.
            dotNum = americaCount;
            xAxisCount = 3;
            xValues = getAmericaTimes();
        } else if (stockType.equals("hk")) {
            // Hong Kong session: 332 slots, with the midday break folded out of the labels, and
            // twelve forced x labels.
            dotNum = hkCount;
            xAxisCount = 12;
            xValues = getHKTimes();
        } else if (stockType.equals("sh") || stockType.equals("sz") || stockType.equals("nq")) {
            // Shanghai, Shenzhen and "nq": 241 slots with five forced x labels.
            dotNum = aCount;
            xAxisCount = 5;
            xValues = getATimes();
        }
        // Runs after the branch above because initChart reads stockType and xAxisCount.
        initChart();
    }

    /**
     * Builds every data set from the points in one pass and scales both top axes so that
     * yesterday's price and 0% sit at the vertical centre.
     */
    private void setData(final List<MinuteHourBean> minuteHourBeans) {
        if (minuteHourBeans == null || minuteHourBeans.size() == 0)
            return;
        topChart.setOrgData(minuteHourBeans);

        // Divided by 10000 to match the 万股 unit of the volume axis, so 1234567 shows as 123.46.
        double vol = Double.parseDouble(minuteHourBeans.get(minuteHourBeans.size() - 1).getVolume()) / 10000;
        tvVol.setText(format.format(vol));

        // colors holds one bar colour per point. The first bar is always light red because the
        // loop adds a colour only from the second point on, after comparing it with the point
        // before.
        List<Integer> colors = new ArrayList<>();
        List<BarEntry> b1Entries = new ArrayList<>();
        List<BarEntry> b2Entries = new ArrayList<>();
        List<Entry> e1Entries = new ArrayList<>();
        List<Float> e1Rates = new ArrayList<>();
        List<Entry> e2Entries = new ArrayList<>();
        List<Entry> e3Entries = new ArrayList<>();
        List<Float> curPrices = new ArrayList<>();
        List<Float> rates = new ArrayList<>();
        colors.add(mActivity.getResources().getColor(R.color.color_light_red));

        // e2Entries and b2Entries get a zero entry for every slot, so both charts span the whole
        // session even when the data ends early. With 100 A-share points, e1Entries has 100
        // entries and e2Entries has 241. Points past dotNum are ignored.
        for (int i = 0; i < dotNum; i++) {
            e2Entries.add(new Entry(i, 0));
            b2Entries.add(new BarEntry(i, 0));
            if (i <= minuteHourBeans.size() - 1) {
                MinuteHourBean temp = minuteHourBeans.get(i);
                if (temp != null) {
                    curPrices.add(Float.parseFloat(temp.getCurPrice()));
                    rates.add(Float.parseFloat(temp.getUpDownRate()));
                    e3Entries.add(new Entry(i, Float.parseFloat(temp.getAvgPrice())));
                    b1Entries.add(new BarEntry(i, Float.parseFloat(temp.getVolume())));
                    e1Entries.add(new Entry(i, Float.parseFloat(temp.getCurPrice())));
                    e1Rates.add(Float.parseFloat(temp.getUpDownRate()));

                    // The bar turns light red when this minute's price is above the previous one;
                    // an equal or lower price gives light green.
                    if (i != 0) {
                        MinuteHourBean tempBemore = minuteHourBeans.get(i - 1);
                        if (Float.parseFloat(temp.getCurPrice()) > Float.parseFloat(tempBemore.getCurPrice())) {
                            colors.add(mActivity.getResources().getColor(R.color.color_light_red));
                        } else {
                            colors.add(mActivity.getResources().getColor(R.color.color_light_green));
                        }
                    }
                }
            }
        }
        // The price axis is made symmetric around yesterday's price, using the larger gap to the
        // day's high or low. With last 10.00 and prices from 9.80 to 10.50, temp is 0.50, so the
        // axis runs from 9.50 to 10.50.
        float last = Float.parseFloat(yesPrice);
        float min = Collections.min(curPrices);
        float temp = Math.max(Math.abs(last - Collections.max(curPrices)), Math.abs(last - min));
        final float maxMin = last + temp;//定义左侧y轴的最大值和最小值
        final float minMin = last - temp;//定义左侧y轴的最大值和最小值
        Log.e("左侧y轴=", "min=" + minMin + "max=" + maxMin + "last=" + last + "temp=" + temp);

        topLeftYAxis.setAxisMinimum(minMin);
        topLeftYAxis.setAxisMaximum(maxMin);

        // The label value is cast to a slot index. With five forced labels over slots 0 to 240 for
        // A shares, the values are 0, 60, 120, 180 and 240. Slot 120 and slot 240 get fixed texts,
        // and the others come from xValues. Hong Kong and US show text only at their three fixed
        // slots.
        topXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int pos = (int) value;
                if (pos > xValues.size() - 1 || pos < 0)
                    return "";

                //沪深
                if (stockType.equals("sz") || stockType.equals("sh") || stockType.equals("nq")) {
                    if (pos == 120)
                        return "11:30/13:00";
                    if (pos == 240)
                        return "15:00";

                    return xValues.get(pos);
                }
                //港股
                else if (stockType.equals("hk")) {
                    if (pos == 0)
                        return "9:30";
                    if (pos == 150)
                        return "12:00/13:00";
                    if (pos == 331)
                        return "16:00";
                }
                //美股
                else if (stockType.equals("us")) {
                    if (pos == 0)
                        return "9:30";
                    if (pos == 195)
                        return "12:45";
                    if (pos == 390)
                        return "16:00";
                }
                return "";
            }
        });

        // The rate axis is symmetric around 0 as well: rates from -1.2 to 0.8 give an axis from
        // -1.2 to 1.2. The dashed zero line set up in initChart then lines up with yesterday's
        // price on the left axis.
        final float rateMin = Collections.min(rates);
        final float rateMax = Collections.max(rates);
        float rateTempMax = Math.max(Math.abs(rateMax), Math.abs(rateMin));

        topRightYAxis.setAxisMinimum(-rateTempMax);
        topRightYAxis.setAxisMaximum(rateTempMax);

        Log.e("右侧y轴", "max=" + rateMax + "min=" + rateMin + "temp=" + rateTempMax);

        topRightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value) + "%";
            }
        });

        topLeftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        });

        // The value 0 at the base of the volume axis shows the unit 万股 instead of a number. Other
        // values are divided by 10000, so 25000 shows as 2.50.
        bottomLeftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0.0f)
                    return "万股";
                return format.format(value / 10000);
            }
        });

        // Three line sets: lineDataSet for price, e2LineDataSet for the zero padding over all
        // slots, and e3LineDataSet for the average price. All three are plotted against the left
        // axis.
        LineDataSet lineDataSet = new LineDataSet(e1Entries, "");
        LineDataSet e2LineDataSet = new LineDataSet(e2Entries, "");
        LineDataSet e3LineDataSet = new LineDataSet(e3Entries, "");

        // Only the price set can be highlighted, so a highlight on the top chart always lands on a
        // price point.
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(Color.parseColor("#666666"));
        lineDataSet.setDrawHorizontalHighlightIndicator(true);
        lineDataSet.setColor(Color.parseColor("#2A99F3"));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);

        lineDataSet.setFillColor(Color.parseColor("#2A99F3"));
        lineDataSet.setFillAlpha(20);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setLineWidth(1.2f);

        e3LineDataSet.setHighLightColor(Color.RED);
        e3LineDataSet.setHighlightEnabled(false);
        e3LineDataSet.setColor(mActivity.getResources().getColor(R.color.color_ff8b11));
        e3LineDataSet.setDrawCircles(false);
        e3LineDataSet.setDrawValues(false);
        //绘制在左侧
        e3LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        e3LineDataSet.setMode(LineDataSet.Mode.LINEAR);

        e2LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        e2LineDataSet.setHighlightEnabled(false);
        e2LineDataSet.setColor(mActivity.getResources().getColor(R.color.white));
        e2LineDataSet.setDrawCircles(false);
        e2LineDataSet.setDrawValues(false);

        // Order matters: the price set is index 0, and the bottom chart's listener passes the bar
        // set's index (0) to topChart.highlightValue to reach it.
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        dataSets.add(e2LineDataSet);
        dataSets.add(e3LineDataSet);
        LineData data = new LineData(dataSets);
        topChart.setData(data);
        topChart.invalidate();
        //柱状图
        BarDataSet barDataSet = new BarDataSet(b1Entries, "");
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighLightColor(Color.parseColor("#666666"));
        barDataSet.setColors(colors);

        BarDataSet barData2Set = new BarDataSet(b2Entries, "");
        barData2Set.setDrawValues(false);
        barData2Set.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData2Set.setHighlightEnabled(false);
        barData2Set.setColors(colors);

        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        barDataSets.add(barData2Set);
        BarData barData = new BarData(barDataSets);
        bottomChart.setData(barData);
        bottomChart.invalidate();

        // The listeners are attached after the data, and they capture this list to map a
        // highlighted slot back to its point.
        setHighLight(minuteHourBeans);
    }


    /**
     * Both charts are fixed in place, with no scaling, pinch zoom, legend or description.
     * Highlighting per tap is turned off on both.
     */
    private void initChart() {
        topChart.setHighlightPerTapEnabled(false);
        topChart.setPinchZoom(false);
        topChart.setDrawBorders(true);
        topChart.setBorderWidth(0.5f);
        topChart.setBorderColor(mActivity.getResources().getColor(R.color.color_e6e6e6));
        topChart.setScaleYEnabled(false);
        topChart.setScaleXEnabled(false);
        topChart.getLegend().setEnabled(false);
        topChart.getDescription().setEnabled(false);
        topChart.setViewPortOffsets(4, 10, 4, 55);

        bottomChart.setHighlightPerTapEnabled(false);
        bottomChart.setPinchZoom(false);
        bottomChart.setScaleYEnabled(false);
        bottomChart.setScaleXEnabled(false);
        bottomChart.getLegend().setEnabled(false);
        bottomChart.setDrawBorders(true);
        bottomChart.setBorderWidth(0.5f);
        bottomChart.getDescription().setEnabled(false);
        bottomChart.setBorderColor(mActivity.getResources().getColor(R.color.color_e6e6e6));
        bottomChart.setViewPortOffsets(4, 5, 4, 5);

        // These axis handles are kept in fields because setData later sets ranges and formatters
        // on them.
        topXAxis = topChart.getXAxis();
        bottomXAxis = bottomChart.getXAxis();

        topLeftYAxis = topChart.getAxisLeft();
        bottomLeftYAxis = bottomChart.getAxisLeft();

        topRightYAxis = topChart.getAxisRight();
        bottomRightYAxis = bottomChart.getAxisRight();

        topRightYAxis.setDrawGridLines(false);
        topRightYAxis.setTextColor(mActivity.getResources().getColor(R.color.color_5A626D));
        topRightYAxis.setGridColor(mActivity.getResources().getColor(R.color.color_e6e6e6));
        topRightYAxis.setDrawAxisLine(false);
        topRightYAxis.setLabelCount(2, true);
        topRightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        topXAxis.setDrawGridLines(false);
        topXAxis.setYOffset(5f);
        topXAxis.setDrawAxisLine(false);
        // Forced label count per market, chosen in initView. The top x formatter only returns text
        // at certain slots.
        topXAxis.setLabelCount(xAxisCount, true);
        topXAxis.setDrawLabels(true);
        topXAxis.setAvoidFirstLastClipping(true);
        topXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        topXAxis.setTextColor(mActivity.getResources().getColor(R.color.color_5A626D));
        topXAxis.setGridColor(mActivity.getResources().getColor(R.color.color_e6e6e6));

        topLeftYAxis.setDrawGridLines(false);
        topLeftYAxis.setSpaceBottom(0f);
        topLeftYAxis.setDrawAxisLine(false);
        topLeftYAxis.setDrawLabels(true);
        topLeftYAxis.setLabelCount(3, true);
        topLeftYAxis.setTextColor(mActivity.getResources().getColor(R.color.color_5A626D));
        topLeftYAxis.setXOffset(2);
        topLeftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);


        bottomXAxis.setDrawGridLines(false);
        bottomXAxis.setGridColor(mActivity.getResources().getColor(R.color.color_e6e6e6));
        bottomXAxis.setDrawAxisLine(false);
        bottomXAxis.setDrawLabels(false);
        bottomXAxis.setLabelCount(5, true);

        bottomLeftYAxis.setXOffset(2);
        bottomLeftYAxis.setLabelCount(2, true);
        bottomLeftYAxis.setDrawAxisLine(false);
        bottomLeftYAxis.setSpaceBottom(0);
        bottomLeftYAxis.setDrawLabels(true);
        bottomLeftYAxis.setDrawGridLines(false);
        bottomLeftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        bottomLeftYAxis.setTextColor(mActivity.getResources().getColor(R.color.color_5A626D));
        // Volume starts at 0 so that the "万股" label in the formatter sits at the base.
        bottomLeftYAxis.setAxisMinimum(0);
        bottomLeftYAxis.setSpaceBottom(0f);

        bottomRightYAxis.setDrawLabels(false);
        bottomRightYAxis.setDrawAxisLine(false);
        bottomRightYAxis.setDrawGridLines(false);
        bottomRightYAxis.setSpaceBottom(0);

        // x positions of three vertical dashed dividers. A shares: 241 / 4 = 60 in integer
        // division, giving 60, 120 and 180. Hong Kong: 75, 150 and 240. US: 90, 195 and 292.
        float avg1 = 0, avg2 = 0, avg3 = 0;

        if (stockType.equals("sh") || stockType.equals("sz") || stockType.equals("nq")) {
            int avg = aCount / 4;
            avg1 = avg;
            avg2 = avg * 2;
            avg3 = avg * 3;
        } else if (stockType.equals("hk")) {
            avg1 = 75;
            avg2 = 75 * 2;
            avg3 = 240;
        } else if (stockType.equals("us")) {
            avg1 = 90;
            avg2 = 195;
            avg3 = 292;
        }

        // Dashed line at 0% on the rate axis, which marks yesterday's price level.
        LimitLine ll = new LimitLine(0);
        ll.setLineWidth(.6f);
        ll.setLineColor(mActivity.getResources().getColor(R.color.black));
        ll.enableDashedLine(10f, 10f, 0f);
        topRightYAxis.addLimitLine(ll);

        LimitLine llxAxis = new LimitLine(avg1);
        llxAxis.setLineWidth(0.2f);
        llxAxis.enableDashedLine(5, 5, 0f);
        llxAxis.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        LimitLine llxAxis1 = new LimitLine(avg2);
        llxAxis1.setLineWidth(0.2f);
        llxAxis1.enableDashedLine(5, 5, 0f);
        llxAxis1.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        LimitLine llxAxis2 = new LimitLine(avg3);
        llxAxis2.setLineWidth(0.2f);
        llxAxis2.enableDashedLine(5, 5, 0f);
        llxAxis2.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        // The same LimitLine objects go on both x axes, so the dividers line up in both charts.
        topXAxis.addLimitLine(llxAxis);
        topXAxis.addLimitLine(llxAxis2);
        topXAxis.addLimitLine(llxAxis1);

        bottomXAxis.addLimitLine(llxAxis);
        bottomXAxis.addLimitLine(llxAxis1);
        bottomXAxis.addLimitLine(llxAxis2);
    }

    /**
     * Builds 241 labels from 9:30. minute is (i + 30) % 60, and the hour goes up each time minute
     * wraps to 0, so i=30 is 10:00. At i=121, hour 11 minute 31 moves the clock to hour 13 and
     * from then on subtracts 30 from the minute. That makes i=121 the label 13:01, while i=120
     * stays 11:30.
     */
    private List<String> getATimes() {
        List<String> xValues = new ArrayList<>();
        int i;
        int hour = 9;
        int minute;
        int timePos = 0;
        int amRest = 30;
        for (i = 0; i < aCount; i++) {
            int temp = i + 30;
            minute = temp % 60;
            if (minute >= 0) {
                if (minute == 0)
                    hour = hour + 1;
                minute = minute % 60;
            }
            if (hour == 11 && minute == 31) {
                timePos = amRest;
                hour = 13;
            }
            // The hour and the shifted minute go to CommonUtil.getHalfNineTimeMill, and the result
            // is formatted as HH:mm.
            String timeStr = CommonUtil.stampToDate(CommonUtil.getHalfNineTimeMill(hour, minute - timePos), "HH:mm");
            xValues.add(timeStr);
        }
        return xValues;
    }

    /**
     * Same scheme for 332 Hong Kong slots, but the jump happens at hour 12 minute 1 (i=151) and
     * subtracts 1. So i=150 is 12:00 and i=151 is 13:00.
     */
    private List<String> getHKTimes() {
        List<String> xValues = new ArrayList<>();
        int i;
        int hour = 9;
        int minute;
        int timePos = 0;
        int amRest = 1;
        for (i = 0; i < hkCount; i++) {
            int temp = i + 30;
            minute = temp % 60;
            if (minute >= 0) {
                if (minute == 0)
                    hour = hour + 1;
                minute = minute % 60;
            }
            if (hour == 12 && minute == 1) {
                timePos = amRest;
                hour = 13;
            }
            String timeStr = CommonUtil.stampToDate(CommonUtil.getHalfNineTimeMill(hour, minute - timePos), "HH:mm");
            xValues.add(timeStr);
        }
        return xValues;
    }

    /**
     * 391 US labels from 9:30 with no midday jump.
     */
    private List<String> getAmericaTimes() {
        List<String> times = new ArrayList<>();
        int hour = 9;
        int minute;
        for (int i = 0; i < americaCount; i++) {
            int temp = i + 30;
            minute = temp % 60;
            if (minute >= 0) {
                if (minute == 0)
                    hour = hour + 1;
                minute = minute % 60;
            }
            String timeStr = CommonUtil.stampToDate(CommonUtil.getHalfNineTimeMill(hour, minute), "HH:mm");
            times.add(timeStr);
        }
        return times;
    }

    /**
     * 十字架
     */
    private void setHighLight(final List<MinuteHourBean> minuteHourBeans) {
        if (minuteHourBeans == null || minuteHourBeans.size() == 0)
            return;

        topChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                bottomChart.highlightValues(new Highlight[]{h});
                // Only price or volume entries can be highlighted, and they exist only for
                // received points, so x is a valid index into the list.
                int highLightPos = (int) e.getX();
                MinuteHourBean temp = minuteHourBeans.get(highLightPos);
                updateText(temp);
                dataBackLister.minuteDataBack(temp, true);
            }

            @Override
            public void onNothingSelected() {
                MinuteHourBean temp = minuteHourBeans.get(minuteHourBeans.size() - 1);
                updateText(temp);
                dataBackLister.minuteDataBack(null, false);
                bottomChart.highlightValues(null);
            }
        });
        bottomChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int highLightPos = (int) e.getX();
                // Maps the bar highlight to the same x and data set index 0 on the top chart,
                // which is the price line.
                topChart.highlightValue(h.getX(), h.getDataSetIndex());
                MinuteHourBean temp = minuteHourBeans.get(highLightPos);
                updateText(temp);
                dataBackLister.minuteDataBack(temp, true);
            }

            @Override
            public void onNothingSelected() {
                MinuteHourBean temp = minuteHourBeans.get(minuteHourBeans.size() - 1);
                updateText(temp);
                dataBackLister.minuteDataBack(null, false);
                topChart.highlightValues(null);
            }
        });
    }

    /**
     * Shows the point's volume in 万股: a volume of 1234567 shows as 123.46.
     */
    private void updateText(MinuteHourBean temp) {
        double vol = Double.parseDouble(temp.getVolume()) / 10000;
        tvVol.setText(format.format(vol));
    }

    @Override
    public void loadData() {
        // The request is asynchronous. The callbacks below touch the views, and Retrofit on
        // Android delivers them on the main thread.
        minuteCall = HttpRequest.instance().api().getMinuteHourData(id);
        minuteCall.enqueue(new Callback<MinuteHourBaseBean>() {
            @Override
            public void onResponse(Call<MinuteHourBaseBean> call, Response<MinuteHourBaseBean> response) {
                // Any other status, or a failure, shows the empty view. A 200 with a null body or
                // no items hides the loader and draws nothing.
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    MinuteHourBaseBean result = response.body();
                    if (result == null)
                        return;
                    // Stored before setData, which parses it to centre the price axis.
                    yesPrice = result.getYestPrice();
                    List<MinuteHourBean> list = result.getItems();
                    if (list == null || list.size() == 0)
                        return;
                    setData(list);
                } else {
                    loadPage.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MinuteHourBaseBean> call, Throwable t) {
                // A call cancelled in onDestroyView also ends up here; it is skipped so that views
                // that are no longer bound are not touched.
                if (!call.isCanceled()) {
                    loadPage.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The views are unbound here, so a reply still on its way must not reach them.
        minuteCall.cancel();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute_hour;
    }
}
