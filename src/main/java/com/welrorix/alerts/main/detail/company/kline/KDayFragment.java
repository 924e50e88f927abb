/*
 * Shows one instrument's candlestick history in two linked charts: candles plus three
 * moving-average lines on top, and volume bars below. initView reads the id, type and range
 * arguments and styles both charts. loadData fetches rows with Retrofit; operateKData turns each
 * row into a KBean with moving averages and drops the first 19; setKData builds the chart data,
 * zoom and axis ranges. A selection on either chart is mirrored to the other, refreshes the
 * average and volume text views and is reported to the hosting activity through DataBackListener.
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
import com.welrorix.alerts.main.detail.company.view.CompanyDetailActivity;
import com.welrorix.alerts.net.HttpRequest;
import com.welrorix.alerts.util.CommonUtil;
import com.welrorix.alerts.widget.CustomCombinedChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KDayFragment extends BaseFragment {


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
    private XAxis topXAxis;
    private XAxis bottomXAxis;
    private YAxis topLeftYAxis;
    private YAxis bottomLeftYAxis;
    private YAxis topRightYAxis;
    private YAxis bottomRightYAxis;
    /**
     * Two-decimal format shared by the text views and the price and volume axis labels.
     */
    private DecimalFormat format = new DecimalFormat("#0.00");
    private String id;
    private String range;
    /**
     * Horizontal zoom applied to both charts once data is set; initView replaces it from range, so
     * 1.2 remains only when the fragment has no arguments.
     */
    private float scale = 1.2f;
    private DataBackListener listener;
    /**
     * Kept so onDestroyView can cancel the request.
     */
    private Call<KLineBean> kLineCall;

    /**
     * The three strings travel in the argument bundle so they survive the fragment being
     * recreated; initView reads them back under the same keys.
     */
    public static KDayFragment instance(String id, String range, String type) {
        KDayFragment kDayFragment = new KDayFragment();
        Bundle arg = new Bundle();
        arg.putString("type", type);
        arg.putString("id", id);//代码
        arg.putString("range", range);//日K 周K 月K 年K

        kDayFragment.setArguments(arg);
        return kDayFragment;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CompanyDetailActivity, or the cast throws ClassCastException;
        // selections are reported to it through listener.
        listener = (CompanyDetailActivity) context;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            id = arguments.getString("id");
            range = arguments.getString("range");
            // Range codes 101, 102 and 103 give zoom 1, 2 and 3, and any other value gives 13,
            // which shows about a thirteenth of the bars at once.
            if ("101".equals(range)) {
                scale = 1;
            } else if ("102".equals(range)) {
                scale = 2;
            } else if ("103".equals(range)) {
                scale = 3;
            } else {
                scale = 13;
            }
        }

        topChart.setAutoScaleMinMaxEnabled(true);
        // Auto-scaling refits the Y axes to the data in view while the user drags or zooms.
        bottomChart.setAutoScaleMinMaxEnabled(true);

        // Initial pixel offsets; the 55 under the top chart leaves room for its X labels, which
        // are drawn at the bottom.
        topChart.setViewPortOffsets(4, 2, 4, 55);
        bottomChart.setViewPortOffsets(4, 0, 4, 5);
        //x轴
        topXAxis = topChart.getXAxis();
        bottomXAxis = bottomChart.getXAxis();

        topLeftYAxis = topChart.getAxisLeft();
        bottomLeftYAxis = bottomChart.getAxisLeft();

        topRightYAxis = topChart.getAxisRight();
        bottomRightYAxis = bottomChart.getAxisRight();


        // Each chart is styled with the other passed as its partner, so gestures are linked in
        // both directions.
        ChartManager.instance().initCombinedChart(mActivity, false, topChart, topXAxis, topLeftYAxis, topRightYAxis, bottomChart);
        ChartManager.instance().initCombinedChart(mActivity, false, bottomChart, bottomXAxis, bottomLeftYAxis, bottomRightYAxis, topChart);

        topLeftYAxis.setLabelCount(4, true);
        // The later setDrawLabels(true) wins, so dates show under the top chart only and the
        // bottom chart's X labels stay hidden.
        topXAxis.setDrawLabels(false);

        topXAxis.setLabelCount(4, true);
        topXAxis.setDrawLabels(true);

        bottomXAxis.setDrawLabels(false);
        bottomXAxis.setLabelCount(4, true);

        // The volume axis is pinned at zero and forced to exactly two labels, its bottom and its
        // top.
        bottomLeftYAxis.setAxisMinimum(0);
        bottomLeftYAxis.setLabelCount(2, true);


        bottomRightYAxis.setSpaceBottom(0);
        bottomLeftYAxis.setSpaceBottom(0);
        bottomLeftYAxis.setXOffset(2);

    }


    @Override
    public void loadData() {
        // The call is stored before enqueueing so onDestroyView can cancel it.
        kLineCall = HttpRequest.instance().api().getKLine(id, type, range);
        kLineCall.enqueue(new Callback<KLineBean>() {
            @Override
            public void onResponse(Call<KLineBean> call, Response<KLineBean> response) {
                // Only a 200 response draws. Other codes and failures just hide the loading page.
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
                // A cancelled call is the one dropped in onDestroyView, whose views are already
                // unbound, so it must not touch loadPage.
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


    /**
     * 处理k线数据 计算ma
     *
     * @param lists
     */
    private void operateKData(List<List<Double>> lists) {
        // Null or empty data leaves the charts untouched; the loading page is already hidden.
        if (lists == null || lists.size() == 0) {
            return;
        }
        //前端 显示k线序列 因为计算ma需要20个数据量 因此需要多出20个原始数据
        List<KBean> totalKBeans = new ArrayList<>();
        List<KBean> kBeans = new ArrayList<>();  //k线数据源
        // Each row is read by position: 0 time stamp, 1 open, 2 close, 3 low, 4 high, 5 volume. A
        // null price or volume becomes 0.
        for (int i = 0; i < lists.size(); i++) {
            KBean kBean = new KBean();
            List<Double> list = lists.get(i);
            //获取天时间戳
            long date = list.get(0).longValue();
            kBean.setDate(CommonUtil.stampToDate(date, "yyyy-MM-dd"));
            kBean.setOpen((list.get(1) == null ? 0f : list.get(1).floatValue()));
            kBean.setClose((list.get(2) == null ? 0f : list.get(2).floatValue()));
            kBean.setHigh((list.get(4) == null ? 0f : list.get(4).floatValue()));
            kBean.setLow((list.get(3) == null ? 0f : list.get(3).floatValue()));
            //vol 成交量
            kBean.setVol((list.get(5) == null ? 0f : list.get(5).floatValue()));
            //计算ma
            kBean.setMa5(getMa(lists, i, 5, 2));
            kBean.setMa10(getMa(lists, i, 10, 2));
            kBean.setMa20(getMa(lists, i, 20, 2));
            //计算vol_ma
            kBean.setVolMa5(getMa(lists, i, 5, 5));
            kBean.setVolMa10(getMa(lists, i, 10, 5));
            kBean.setVolMa20(getMa(lists, i, 20, 5));
            totalKBeans.add(kBean);
        }
        for (int k = 0; k < totalKBeans.size(); k++) {
            // Rows 0 to 18 lack a full 20-row window, so their MA20 is 0 and they are dropped: 30
            // rows give 11 beans, indexed 0 to 10. Fewer than 20 rows give none, and setKData then
            // returns.
            if (k >= 19) {
                kBeans.add(totalKBeans.get(k));
            }
        }
        setKData(kBeans);
    }

    /**
     * @param totalKBeans 前端显示的k线数据 敲黑板
     */
    private void setKData(List<KBean> totalKBeans) {
        if (totalKBeans.size() == 0) {
            return;
        }
        topChart.setOrgData(totalKBeans);
        //k线数据源
        List<CandleEntry> candlesData = new ArrayList<>();
        //vol数据源
        List<BarEntry> barData = new ArrayList<>();
        //vol颜色数据源
        List<Integer> colors = new ArrayList<>();
        //日期时间轴
        List<String> xValues = new ArrayList<>();

        //ma数据源
        List<Entry> ma5Data = new ArrayList<>();
        List<Entry> ma10Data = new ArrayList<>();
        List<Entry> ma20Data = new ArrayList<>();

        // The X of every entry is the bean's index in this list, which the selection listeners
        // rely on to look the bean up again.
        for (int i = 0; i < totalKBeans.size(); i++) {
            KBean kBean = totalKBeans.get(i);
            if (kBean == null) {
                return;
            }

            // The text views start with the newest bean's values, to match the view being moved to
            // the end.
            if (i == totalKBeans.size() - 1) {
                tvMa5.setText(format.format(kBean.getMa5()));
                tvMa10.setText(format.format(kBean.getMa10()));
                tvMa20.setText(format.format(kBean.getMa20()));
                // Volume is shown divided by 10,000 with two decimals, e.g. 1,234,567 shows as
                // 123.46.
                tvVol.setText(format.format(kBean.getVol() / 10000));
            }
            candlesData.add(new CandleEntry(i, kBean.getHigh(), kBean.getLow(), kBean.getOpen(), kBean.getClose()));
            barData.add(new BarEntry(i, kBean.getVol()));

            ma5Data.add(new Entry(i, kBean.getMa5()));
            ma10Data.add(new Entry(i, kBean.getMa10()));
            ma20Data.add(new Entry(i, kBean.getMa20()));

            xValues.add(kBean.getDate());
            // A flat or rising bar is red and a falling one green, the same split the candle set
            // makes with its neutral color set to red.
            if (kBean.getClose() >= kBean.getOpen()) {
                colors.add(mActivity.getResources().getColor(R.color.color_light_red));
            } else {
                colors.add(mActivity.getResources().getColor(R.color.color_light_green));
            }
        }

        //左侧y轴
        topLeftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        });
        //x轴
        topXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float X is truncated to a list index; positions outside the data, such as
                // the negative axis minimum, get an empty label.
                final int index = (int) value;
                if (index > xValues.size() - 1 || index < 0) {
                    return "";
                }
                return CommonUtil.getCustomTime(xValues.get(index), "yyyy-MM-dd");
            }
        });
        //设置vol 左侧y轴
        bottomLeftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Zero, the pinned axis minimum, shows a unit label instead of a number; other
                // values are scaled as in tvVol.
                if (value == 0) {
                    return "万股";
                }
                return format.format(value / 10000);
            }
        });

        //设置ma数据源
        LineDataSet ma5LineDataSet = new LineDataSet(ma5Data, "");
        LineDataSet ma10LineDataSet = new LineDataSet(ma10Data, "");
        LineDataSet ma20LineDataSet = new LineDataSet(ma20Data, "");

        // The MA lines cannot be highlighted, so a pick on the top chart lands on a candle, whose
        // X is a bean index.
        ma5LineDataSet.setHighlightEnabled(false);
        ma5LineDataSet.setColor(getResources().getColor(R.color.color_ff7ad9));//颜色
        ma5LineDataSet.setDrawCircles(false);
        ma5LineDataSet.setDrawValues(false);
        ma5LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        ma10LineDataSet.setHighlightEnabled(false);
        ma10LineDataSet.setColor(getResources().getColor(R.color.color_ff8b11));//颜色
        ma10LineDataSet.setDrawCircles(false);
        ma10LineDataSet.setDrawValues(false);
        ma10LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        ma20LineDataSet.setHighlightEnabled(false);
        ma20LineDataSet.setColor(getResources().getColor(R.color.blue));//颜色
        ma20LineDataSet.setDrawCircles(false);
        ma20LineDataSet.setDrawValues(false);
        ma20LineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(ma5LineDataSet);
        iLineDataSets.add(ma10LineDataSet);
        iLineDataSets.add(ma20LineDataSet);
        LineData lineData = new LineData(iLineDataSets);
        //设置K线
        CandleDataSet kLineData = new CandleDataSet(candlesData, "");
        kLineData.setAxisDependency(YAxis.AxisDependency.LEFT);//显示左轴
        kLineData.setHighlightEnabled(true);//选中时是否展示线
        kLineData.setDrawHighlightIndicators(true);
        kLineData.setDrawHorizontalHighlightIndicator(true);
        kLineData.setHighLightColor(Color.parseColor("#666666"));//选中线颜色
        kLineData.setShadowColorSameAsCandle(true);//影线颜色跟随着色
        kLineData.setShadowWidth(0.7f);//影线宽度
        kLineData.setDrawValues(false);//不显示demo值
        kLineData.setDecreasingColor(getResources().getColor(R.color.color_light_green));//跌 绿色
        kLineData.setDecreasingPaintStyle(Paint.Style.FILL);//跌 实心
        kLineData.setIncreasingColor(getResources().getColor(R.color.color_light_red));//涨红色
        kLineData.setIncreasingPaintStyle(Paint.Style.FILL);//涨 实心
        kLineData.setNeutralColor(getResources().getColor(R.color.color_light_red));//如果收盘是平的线，使用的颜色
        CandleData candleData = new CandleData(kLineData);

        // Candles and MA lines both depend on the left axis, so prices and averages share one
        // scale.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(candleData);
        combinedData.setData(lineData);

        // Data goes in before zooming, and the view then moves to the last index, so the newest
        // bars are on screen after loading.
        topChart.setData(combinedData);
        ChartManager.instance().setScale(topChart, scale, 1f);
        //设置最后一项 显示
        topChart.moveViewToX(xValues.size() - 1);

        BarDataSet barDataSet = new BarDataSet(barData, "");//bar数据源
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.RED);
        barDataSet.setColors(colors);
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData volBarData = new BarData(iBarDataSets);
        bottomChart.setData(volBarData);
        ChartManager.instance().setBarChartScale(bottomChart, scale, 1f);
        bottomChart.moveViewToX(xValues.size() - 1);


        //vol 已经具有头部和尾部间距 如果不设置 将显示一个 间距
        float barSpace = volBarData.getBarWidth() / 2;//这是获得bar的宽度的一半，或者是空格的宽带
        // Both X axes get the same range so candles and bars share positions: with the library's
        // default bar width of 0.85 and 30 bars, the range runs from -0.425 to 29.575.
        topXAxis.setAxisMinimum(0 - barSpace);//确保第一个bar不会被边界遮挡一半
        topXAxis.setAxisMaximum(xValues.size() - barSpace);
        bottomXAxis.setAxisMinimum(0 - barSpace);
        bottomXAxis.setAxisMaximum(xValues.size() - barSpace);
        //设置选中事件 更新ma值和当前日期

        setHighLight(totalKBeans);
    }


    /**
     * Installs a listener on each chart. A pick on one highlights the same Highlight on the other,
     * refreshes the text views from the picked bean and sends that bean to the host. Clearing
     * either chart clears the other, shows bean 0's values and reports false with null.
     */
    private void setHighLight(List<KBean> totalKBeans) {
        if (totalKBeans == null || totalKBeans.size() == 0) {
            return;
        }
        topChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //联动  highlightValues入参是Highlight
                bottomChart.highlightValues(new Highlight[]{h});
                // The entry X is the bean's index, so this lookup returns the bean behind the
                // picked candle or bar.
                int x = (int) e.getX();
                KBean kBean = totalKBeans.get(x);
                updateMaText(x, totalKBeans);
                //数据回调
                listener.dataBack(true, kBean);
            }

            @Override
            public void onNothingSelected() {
                updateMaText(0, totalKBeans);
                //数据回调
                listener.dataBack(false, null);
                bottomChart.highlightValues(null);
            }
        });


        bottomChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //联动  highlightValues入参是Highlight
                topChart.highlightValues(new Highlight[]{h});
                int x = (int) e.getX();
                KBean kBean = totalKBeans.get(x);
                updateMaText(x, totalKBeans);
                //数据回调
                listener.dataBack(true, kBean);
            }

            @Override
            public void onNothingSelected() {
                updateMaText(0, totalKBeans);
                //数据回调
                listener.dataBack(false, null);
                topChart.highlightValues(null);
            }
        });

    }

    /**
     * x must be a valid index into totalKBeans; a null bean leaves the text as it was.
     */
    private void updateMaText(int x, List<KBean> totalKBeans) {

        KBean kBean = totalKBeans.get(x);
        if (kBean == null) {
            return;
        }
        tvMa5.setText(format.format(kBean.getMa5()));
        tvMa10.setText(format.format(kBean.getMa10()));
        tvMa20.setText(format.format(kBean.getMa20()));
        tvVol.setText(format.format(kBean.getVol() / 10000));
    }


    /**
     * 获取ma
     */
    private float getMa(List<List<Double>> lists, int x, int n, int clomnId) {
        // Returns 0 until there are n rows up to x; otherwise it averages column clomnId over rows
        // x-n+1 to x, e.g. x = 6 and n = 5 average rows 2 to 6. A null cell counts as 0 but is
        // still included in the division by n.
        if (x < n - 1) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            List<Double> list = lists.get(x - i);
            sum += list.get(clomnId) == null ? 0 : list.get(clomnId).doubleValue();
        }
        return (float) (sum / n);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_k_day;
    }


    /**
     * Implemented by the host activity: isShow is true with the picked bean on a selection, and
     * false with null when the selection clears.
     */
    public interface DataBackListener {

        void dataBack(boolean isShow, KBean kBean);
    }
}
