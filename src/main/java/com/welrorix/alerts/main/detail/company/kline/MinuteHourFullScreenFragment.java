/*
 * Shows a full-screen intraday chart for one stock. The top chart draws a price line and an
 * average-price line, and the bottom chart draws volume bars; both share an x axis of one point
 * per trading minute. initView reads the id and market type from the arguments, picks the number
 * of minute slots and their time labels, and styles both charts. loadData then fetches the minute
 * items, and setData fills both charts, scales their axes and links their highlighting. A tap on
 * either chart highlights the same minute in the other and reports that item to the host activity
 * through DataBackLister.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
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
import com.welrorix.alerts.bean.MinuteHourBaseBean;
import com.welrorix.alerts.bean.MinuteHourBean;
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

public class MinuteHourFullScreenFragment extends BaseFragment {
    /**
     * Both are read from the fragment arguments in initView, and stockType drives every
     * market-specific branch below.
     */
    private String id, stockType;

    @BindView(R.id.top_chart)
    CustomMinuteHourLineChart topChart;//上面图表

    @BindView(R.id.bottom_chart)
    CombinedChart bottomChart;//下面图表

    @BindView(R.id.tv_vol)
    TextView tvVol;//volume

    @BindView(R.id.load_page)
    LinearLayout loadPage;//正在加载中...

    @BindView(R.id.empty_view)
    LinearLayout emptyView;//加载失败

    /**
     * Number of minute slots on the x axis for the chosen market; setData always creates this many
     * zero points, so the axis spans the whole session even when only part of the day has arrived.
     */
    private int dotNum;
    /**
     * Slots per session, matching the label generators: 241 is 121 points from 9:30 to 11:30 plus
     * 120 after the break; 332 is 151 points up to 12:00 plus 181 from 13:00 to 16:00; 391 is
     * every minute from 9:30 to 16:00.
     */
    private int aCount = 241, hkCount = 332, americaCount = 391;
    private XAxis topXAxis, bottomXAxis;
    private YAxis topLeftYAxis, bottomLeftYAxis, topRightYAxis, bottomRightYAxis;
    /**
     * Two decimals with a leading zero, so 0.5 prints as "0.50"; it is shared by the volume text
     * and the axis labels.
     */
    private DecimalFormat format = new DecimalFormat("#0.00");
    /**
     * One time label per x index, built by the getXxxTimes method for the market.
     */
    private List<String> xValues;
    private DataBackLister dataBackLister;
    /**
     * Kept so that onDestroyView can cancel the request.
     */
    private Call<MinuteHourBaseBean> minuteCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be KLineFullScreenActivity, or this cast throws; the activity receives
        // minute selections through minuteDataBack.
        dataBackLister = (KLineFullScreenActivity) context;
    }

    /**
     * Factory method; the bundle keys must match the ones that initView reads.
     */
    public static MinuteHourFullScreenFragment instance(String id, String stockType) {
        MinuteHourFullScreenFragment fragment = new MinuteHourFullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("stockType", stockType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            stockType = bundle.getString("stockType");
        }
        // Any stockType other than the five handled here leaves dotNum at 0 and xValues null.
        if (stockType.equals("us")) {
            dotNum = americaCount;
            xValues = getAmericaTimes();
        } else if (stockType.equals("hk")) {
            dotNum = hkCount;
            xValues = getHKTimes();
        } else if (stockType.equals("sh") || stockType.equals("sz") || stockType.equals("nq")) {
            dotNum = aCount;
            xValues = getATimes();
        }
        // Styling has to run before setData, because setData only adds data, formatters and axis
        // bounds on top of it.
        initChart();
    }

    /**
     * Sets the fixed look of both charts and adds the dashed session dividers. Axis bounds that
     * depend on the data are set later, in setData.
     */
    private void initChart() {
        topChart.setHighlightPerTapEnabled(false);
        topChart.setPinchZoom(false);
        topChart.setDrawBorders(true);
        topChart.setBorderWidth(0.5f);
        topChart.setBorderColor(getResources().getColor(R.color.color_e6e6e6));
        topChart.setScaleYEnabled(false);
        topChart.setScaleXEnabled(false);
        topChart.getLegend().setEnabled(false);//不显示图例
        topChart.getDescription().setEnabled(false);//不显示描述
        // The large bottom offset leaves room below the plot for the x-axis time labels, which
        // only the top chart draws.
        topChart.setViewPortOffsets(4, 10, 4, 55);

        bottomChart.setHighlightPerTapEnabled(false);
        bottomChart.setPinchZoom(false);
        bottomChart.setScaleYEnabled(false);
        bottomChart.setScaleXEnabled(false);
        bottomChart.getLegend().setEnabled(false);//去除图例
        bottomChart.setDrawBorders(true);
        bottomChart.setBorderWidth(0.5f);
        bottomChart.getDescription().setEnabled(false);//不显示描述
        bottomChart.setBorderColor(getResources().getColor(R.color.color_e6e6e6));
        bottomChart.setViewPortOffsets(4, 3, 4, 5);

        topXAxis = topChart.getXAxis();
        bottomXAxis = bottomChart.getXAxis();
        topLeftYAxis = topChart.getAxisLeft();
        bottomLeftYAxis = bottomChart.getAxisLeft();
        topRightYAxis = topChart.getAxisRight();
        bottomRightYAxis = bottomChart.getAxisRight();

        topRightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        topRightYAxis.setDrawGridLines(false);
        topRightYAxis.setTextColor(getResources().getColor(R.color.color_5A626D));
        topRightYAxis.setGridColor(getResources().getColor(R.color.color_e6e6e6));
        topRightYAxis.setDrawAxisLine(false);
        topRightYAxis.setLabelCount(2, true);

        topXAxis.setDrawGridLines(false);
        topXAxis.setYOffset(4);
        topXAxis.setDrawAxisLine(false);
        // Forced labels are evenly spaced over the x range. For A shares over 0..240 they land on
        // 0, 60, 120, 180 and 240, which match the divider lines and the special labels in
        // setData; for hk, 12 over 0..331 land on 0, 150 and 331 among others.
        topXAxis.setLabelCount(stockType.equals("hk") ? 12 : 5, true);
        topXAxis.setDrawLabels(true);
        topXAxis.setAvoidFirstLastClipping(true);//避免第一个和最后一个的标签越出
        topXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示在下方
        topXAxis.setTextColor(getResources().getColor(R.color.color_5A626D));
        topXAxis.setGridColor(getResources().getColor(R.color.color_e6e6e6));

        topLeftYAxis.setDrawGridLines(false);
        topLeftYAxis.setSpaceBottom(0);
        // This minimum is a placeholder; setData replaces it with the lowest price.
        topLeftYAxis.setAxisMinimum(0);
        topLeftYAxis.setGridColor(getResources().getColor(R.color.color_e6e6e6));
        topLeftYAxis.setDrawAxisLine(false);
        topLeftYAxis.setDrawLabels(true);
        topLeftYAxis.setLabelCount(3, true);
        topLeftYAxis.setTextColor(getResources().getColor(R.color.color_5A626D));
        topLeftYAxis.setXOffset(2);
        topLeftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        bottomXAxis.setDrawGridLines(false);
        bottomXAxis.setGridColor(getResources().getColor(R.color.color_e6e6e6));
        bottomXAxis.setDrawAxisLine(false);
        // Only the top chart shows time labels; the bottom chart keeps the same x layout so that
        // its bars line up with the price line.
        bottomXAxis.setDrawLabels(false);
        bottomXAxis.setLabelCount(5, true);

        bottomLeftYAxis.setLabelCount(2, true);
        bottomLeftYAxis.setDrawAxisLine(false);
        bottomLeftYAxis.setSpaceBottom(0);
        bottomLeftYAxis.setDrawLabels(true);
        bottomLeftYAxis.setDrawGridLines(false);
        bottomLeftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        bottomLeftYAxis.setTextColor(getResources().getColor(R.color.color_5A626D));
        bottomLeftYAxis.setAxisMinimum(0);
        bottomLeftYAxis.setSpaceBottom(0);

        bottomRightYAxis.setDrawLabels(false);
        bottomRightYAxis.setDrawAxisLine(false);
        bottomRightYAxis.setDrawGridLines(false);
        bottomRightYAxis.setAxisMinimum(0);
        bottomRightYAxis.setSpaceBottom(0);

        //分时图中的竖直分隔虚线
        LimitLine xLimitLine1, xLimitLine2, xLimitLine3;
        // Divider indices split the session. For A shares, 60, 120 and 180 quarter the 0..240
        // range, and 120 is the lunch break. For hk, 150 is the last slot before the lunch break.
        // Markets not listed here put all three lines at index 0.
        if (stockType.equals("sz") || stockType.equals("sh")
                || stockType.equals("nq")) {
            xLimitLine1 = new LimitLine(60);
            xLimitLine2 = new LimitLine(120);
            xLimitLine3 = new LimitLine(180);
        } else if (stockType.equals("hk")) {
            xLimitLine1 = new LimitLine(75);
            xLimitLine2 = new LimitLine(150);
            xLimitLine3 = new LimitLine(240);
        } else if (stockType.equals("us")) {
            xLimitLine1 = new LimitLine(90);
            xLimitLine2 = new LimitLine(195);
            xLimitLine3 = new LimitLine(292);
        } else {
            xLimitLine1 = new LimitLine(0);
            xLimitLine2 = new LimitLine(0);
            xLimitLine3 = new LimitLine(0);
        }
        // Marks 0% change on the right axis. setData makes that axis symmetric around zero, so
        // this line always sits at mid-height.
        LimitLine zeroLimitLine = new LimitLine(0);
        zeroLimitLine.setLineWidth(0.6f);
        zeroLimitLine.setLineColor(mActivity.getResources().getColor(R.color.black));
        zeroLimitLine.enableDashedLine(10, 10, 0);

        topRightYAxis.addLimitLine(zeroLimitLine);
        xLimitLine1.setLineWidth(0.2f);
        xLimitLine1.enableDashedLine(5, 5, 0);
        xLimitLine1.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        xLimitLine2.setLineWidth(0.2f);
        xLimitLine2.enableDashedLine(5, 5, 0);
        xLimitLine2.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        xLimitLine3.setLineWidth(0.2f);
        xLimitLine3.enableDashedLine(5, 5, 0);
        xLimitLine3.setLineColor(mActivity.getResources().getColor(R.color.color_5A626D));

        topXAxis.addLimitLine(xLimitLine1);
        topXAxis.addLimitLine(xLimitLine3);
        topXAxis.addLimitLine(xLimitLine2);
        bottomXAxis.addLimitLine(xLimitLine1);
        bottomXAxis.addLimitLine(xLimitLine2);
        bottomXAxis.addLimitLine(xLimitLine3);
    }

    /**
     * Links the two charts. The listeners capture items, and e.getX() is used directly as an index
     * into items, because setData gives entry i the x value i.
     */
    private void setHighLight(List<MinuteHourBean> items) {
        if (items == null || items.size() == 0) return;
        topChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Mirrors the tapped highlight onto the other chart, so both show the same minute.
                bottomChart.highlightValues(new Highlight[]{h});
                int index = (int) e.getX();
                MinuteHourBean bean = items.get(index);
                updateText(bean);
                dataBackLister.minuteDataBack(bean, true);
            }

            @Override
            public void onNothingSelected() {
                // When the selection is cleared, the text goes back to the latest minute, and the
                // host gets null with false.
                MinuteHourBean item = items.get(items.size() - 1);
                updateText(item);
                dataBackLister.minuteDataBack(null, false);
                bottomChart.highlightValues(null);

            }
        });

        bottomChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                topChart.highlightValues(new Highlight[]{h});
                int index = (int) e.getX();
                MinuteHourBean bean = items.get(index);
                updateText(bean);
                dataBackLister.minuteDataBack(bean, true);
            }

            @Override
            public void onNothingSelected() {
                MinuteHourBean item = items.get(items.size() - 1);
                updateText(item);
                dataBackLister.minuteDataBack(null, false);
                topChart.highlightValues(null);
            }
        });

    }

    //更新volume
    private void updateText(MinuteHourBean item) {
        // Volume is shown in units of ten thousand: "123456" becomes 12.3456, which formats as
        // "12.35".
        double v = Double.parseDouble(item.getVolume()) / 10000;
        tvVol.setText(format.format(v));
    }


    @Override
    public void loadData() {
        minuteCall = HttpRequest.instance().api().getMinuteHourData(id);
        minuteCall.enqueue(new Callback<MinuteHourBaseBean>() {
            @Override
            public void onResponse(Call<MinuteHourBaseBean> call, Response<MinuteHourBaseBean> response) {
                // Only HTTP 200 fills the charts. A null body or an empty item list hides the
                // loading view but does not show the empty view.
                if (response.code() == 200) {
                    loadPage.setVisibility(View.GONE);
                    MinuteHourBaseBean minuteHourBaseBean = response.body();
                    if (minuteHourBaseBean == null) return;
                    List<MinuteHourBean> itemList = minuteHourBaseBean.getItems();
                    if (itemList == null || itemList.size() == 0) return;
                    setData(itemList);
                } else {
                    loadPage.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MinuteHourBaseBean> call, Throwable t) {
                // A cancel from onDestroyView ends here, and it is skipped so that unbound views
                // are not touched.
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

    /**
     * Builds all chart data in one pass over dotNum slots, then sets the axis bounds and
     * formatters, and wires the highlighting last so that the listeners see this items list.
     */
    private void setData(List<MinuteHourBean> items) {
        if (items == null || items.size() == 0) return;
        topChart.setOrgData(items);
        // The label starts with the newest minute's volume, which is the same value
        // onNothingSelected restores.
        double v = Double.parseDouble(items.get(items.size() - 1).getVolume()) / 10000;
        tvVol.setText(format.format(v));
        List<Integer> colors = new ArrayList<>();//柱状颜色
        List<BarEntry> colorEntries = new ArrayList<>();//柱状的数据
        List<BarEntry> zeroEntries = new ArrayList<>();//零轴的数据
        List<Entry> entries = new ArrayList<>();//价格的数据
        List<Float> rateFloats = new ArrayList<>();//涨幅的数据
        List<Entry> zeroLineEntries = new ArrayList<>();//零轴价格的数据
        List<Entry> avgLineEntries = new ArrayList<>();//平均线的数据
        List<Float> curPriceFloats = new ArrayList<>();//所有价格的数据
        List<Float> rateAllFloats = new ArrayList<>();//所有涨幅的数据
        // The first bar is always red, because it has no previous minute to compare with.
        colors.add(mActivity.getResources().getColor(R.color.color_light_red));
        for (int i = 0; i < dotNum; i++) {
            float index = i;
            // The invisible zero line and the zero bars cover every slot up to dotNum - 1, and
            // this fixes the x range of both charts to the full session.
            zeroLineEntries.add(new Entry(index, 0));
            zeroEntries.add(new BarEntry(index, 0));
            // Slots beyond the received items get only zero points, so the later part of the day
            // stays empty.
            if (i <= items.size() - 1) {
                MinuteHourBean item = items.get(i);
                if (item == null) continue;
                curPriceFloats.add(Float.parseFloat(item.getCurPrice()));
                rateAllFloats.add(Float.parseFloat(item.getUpDownRate()));
                avgLineEntries.add(new Entry(index, Float.parseFloat(item.getAvgPrice())));
                colorEntries.add(new BarEntry(index, Float.parseFloat(item.getVolume())));
                entries.add(new Entry(index, Float.parseFloat(item.getCurPrice())));
                rateFloats.add(Float.parseFloat(item.getUpDownRate()));
                if (i != 0) {
                    MinuteHourBean itemPrevious = items.get(i - 1);
                    // A bar is red when the price rose from the previous minute, and green when it
                    // fell or stayed the same.
                    if (Float.parseFloat(item.getCurPrice()) > Float.parseFloat(itemPrevious.getCurPrice())) {
                        colors.add(mActivity.getResources().getColor(R.color.color_light_red));

                    } else {
                        colors.add(mActivity.getResources().getColor(R.color.color_light_green));
                    }
                }
            }
        }
        //价格 最大最小
        float curMin = Collections.min(curPriceFloats);
        float cutMax = Collections.max(curPriceFloats);

        // The price axis is fitted tightly to the day's lowest and highest prices, replacing the 0
        // minimum from initChart.
        topLeftYAxis.setAxisMinimum(curMin);
        topLeftYAxis.setAxisMaximum(cutMax);

        topXAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The label count forced in initChart decides which indices reach this method. For
                // us, 5 labels over 0..390 fall at 0, 97.5, 195, 292.5 and 390; after truncation
                // only 0, 195 and 390 get text. The hk and us branches return text only for their
                // fixed indices, and every other index gets an empty label.
                int index = (int) value;
                if (index <= xValues.size() - 1 && index >= 0) {
                    if (stockType.equals("sz") || stockType.equals("sh") || stockType.equals("nq")) {
                        if (index == 120) {
                            return "11:30/13:00";
                        } else if (index == 240) {
                            return "15:00";
                        }
                        return xValues.get(index);
                    } else if (stockType.equals("hk")) {
                        if (index == 0) {
                            return "9:30";
                        } else if (index == 150) {
                            return "12:00/13:00";
                        } else if (index == 331) {
                            return "16:00";
                        }
                    } else if (stockType.equals("us")) {
                        if (index == 0) {
                            return "9:30";
                        } else if (index == 195) {
                            return "12:45";
                        } else if (index == 390) {
                            return "16:00";
                        }
                    }
                }
                return "";
            }
        });
        //涨幅 最大最小
        float rateMin = Collections.min(rateAllFloats);
        float rateMax = Collections.max(rateAllFloats);
        // The right axis is made symmetric about zero using the larger magnitude. Rates of -1.2
        // and 0.8 give a range of -1.2 to 1.2.
        float absRateMax = Math.max(Math.abs(rateMax), Math.abs(rateMin));
        topRightYAxis.setAxisMinimum(-absRateMax);
        topRightYAxis.setAxisMaximum(absRateMax);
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


        bottomLeftYAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The zero tick shows the unit text instead of a number; other ticks are divided
                // by ten thousand, like tvVol.
                if (value == 0) return "万股";
                return format.format(value / 10000);
            }
        });
        LineDataSet set1, set2, setVirtual;
        set1 = new LineDataSet(entries, "");
        set2 = new LineDataSet(avgLineEntries, "");
        setVirtual = new LineDataSet(zeroLineEntries, "");//虚拟的零轴数据，不可见

        // set1 is the only highlightable line, and it is added first, so a tap on the top chart
        // selects price entries.
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.parseColor("#666666"));
        set1.setDrawHorizontalHighlightIndicator(true);
        set1.setColor(Color.parseColor("#2A99F3"));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#2A99F3"));
        set1.setFillAlpha(20);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set2.setHighlightEnabled(false);
        set2.setColor(getResources().getColor(R.color.color_ff8b11));
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The average line is smoothed, while the price line keeps straight segments.
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        setVirtual.setAxisDependency(YAxis.AxisDependency.LEFT);
        setVirtual.setHighlightEnabled(false);
        setVirtual.setColor(getResources().getColor(R.color.white));
        setVirtual.setDrawCircles(false);
        setVirtual.setDrawValues(false);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);
        lineDataSets.add(setVirtual);
        lineDataSets.add(set2);

        LineData lineData = new LineData(lineDataSets);
        topChart.setData(lineData);
        topChart.invalidate();

        // The real volume bars use the left axis, which is floored at 0, so the bar heights start
        // at zero.
        BarDataSet barDataSet = new BarDataSet(colorEntries, "");
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighLightColor(Color.parseColor("#666666"));
        barDataSet.setColors(colors);

        // The zero bars only extend the bottom chart's x range to dotNum - 1; they are on the
        // right axis, which hides its labels.
        BarDataSet barDataSet2 = new BarDataSet(zeroEntries, "");
        barDataSet2.setDrawValues(false);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet2.setHighlightEnabled(false);
        barDataSet2.setColors(colors);


        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        iBarDataSets.add(barDataSet2);
        BarData barData = new BarData(iBarDataSets);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        bottomChart.setData(combinedData);
        bottomChart.invalidate();
        setHighLight(items);
    }

    /**
     * Builds 241 labels from hour and minute pairs. The minute is offSet % 60, and the hour goes
     * up each time the minute wraps to 0. At index 121 the pair 11:31 becomes hour 13 with offMin
     * 30, so that index passes (13, 1). From then on, every minute passed is reduced by 30; index
     * 240 passes (15, 0).
     */
    private List<String> getATimes() {
        List<String> xLabels = new ArrayList<>();
        int hour = 9;
        int min = 30;
        int offMin = 0;
        for (int i = 0; i < aCount; i++) {
            int offSet = 30 + i;
            min = offSet % 60 < 0 ? min : offSet % 60;
            if (min == 0) hour += 1;
            // 午间休市，11:30 之后接 13:00
            if (hour == 11 && min == 31) {
                offMin = 30;
                hour = 13;
            }
            String time = CommonUtil.stampToDate(CommonUtil. getHalfNineTimeMill(hour, min - offMin), "HH:mm");
            xLabels.add(time);

        }
        return xLabels;
    }

    /**
     * Builds 332 labels. Index 150 passes (12, 0). At index 151 the pair 12:01 becomes hour 13
     * with offMin 1, so it passes (13, 0). Index 331 passes (16, 0), which matches the "16:00"
     * label in setData.
     */
    private List<String> getHKTimes() {
        List<String> xLabels = new ArrayList<>();
        int hour = 9;
        int min = 30;
        int offMin = 0;
        for (int i = 0; i < hkCount; i++) {
            int offSet = 30 + i;
            min = offSet % 60 < 0 ? min : offSet % 60;
            if (min == 0) hour += 1;
            // 午间休市，12:00 之后接 13:00
            if (hour == 12 && min == 1) {
                offMin = 1;
                hour = 13;
            }
            String time = CommonUtil.stampToDate(CommonUtil.getHalfNineTimeMill(hour, min - offMin), "HH:mm");
            xLabels.add(time);

        }
        return xLabels;
    }

    /**
     * Builds 391 labels with no break: index 0 passes (9, 30), and index 390 passes (16, 0) after
     * seven hour wraps.
     */
    private List<String> getAmericaTimes() {
        List<String> xLabels = new ArrayList<>();
        int hour = 9;
        int min = 30;
        for (int i = 0; i < americaCount; i++) {
            int offSet = 30 + i;
            min = offSet % 60 < 0 ? min : offSet % 60;
            if (min == 0) hour += 1;
            String time = CommonUtil.stampToDate(CommonUtil.getHalfNineTimeMill(hour, min), "HH:mm");
            xLabels.add(time);
        }
        return xLabels;
    }

    /**
     * Callback to the host. It receives the selected minute with true, or null with false when the
     * selection is cleared.
     */
    public interface DataBackLister {
        void minuteDataBack(MinuteHourBean item, boolean clickAction);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minute_hour_full_screen;
    }

}
