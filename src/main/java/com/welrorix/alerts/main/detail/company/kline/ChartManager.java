/*
 * Sets up a pair of stacked MPAndroidChart charts that scroll together. One call styles a chart
 * and its axes and links its gestures to a partner chart. Two calls set an absolute horizontal
 * zoom, and two more line up the content areas of a top and a bottom chart. It is reached through
 * one lazily created instance and keeps no state of its own. The offset methods read whatever
 * offsets each chart's viewport handler holds at the moment of the call.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.content.Context;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;
import com.welrorix.alerts.R;

public class ChartManager {

    private ChartManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance only when instance() first touches SingleLoader,
     * and class initialisation makes that happen once, even across threads.
     */
    static class SingleLoader {
        private static ChartManager instance = new ChartManager();
    }

    public static ChartManager instance() {
        return SingleLoader.instance;
    }

    /**
     * Styles one chart of the pair: bordered, legend and description off, horizontal drag and
     * X-only zoom, no pinch or tap highlight. The gesture listener gets barLineChartBase as its
     * partner, so each caller passes the other chart of the pair here.
     */
    public void initCombinedChart(Context context, boolean isHour, BarLineChartBase chart, XAxis topXAxis, YAxis topLeftYAxis, YAxis topRightYAxis, BarLineChartBase barLineChartBase) {
        chart.setDrawBorders(true);
        chart.setBorderWidth(0.5f);
        chart.setPinchZoom(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setBorderColor(context.getResources().getColor(R.color.color_e6e6e6));
        chart.getDescription().setEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        // Deceleration is off, so the friction coefficient on the next line matters only if
        // deceleration is turned back on.
        chart.setDragDecelerationEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setOnChartGestureListener(new CoupleChartGestureListener(chart, new Chart[]{barLineChartBase}));
        chart.getLegend().setEnabled(false);
        topXAxis.setYOffset(5f);
        topXAxis.setDrawGridLines(true);
        topXAxis.setDrawAxisLine(false);
        topXAxis.setAvoidFirstLastClipping(true);
        topXAxis.setTextColor(context.getResources().getColor(R.color.color_5A626D));
        topXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        topXAxis.setGridColor(context.getResources().getColor(R.color.color_e6e6e6));
        // A zero bottom space lets the lowest value sit on the bottom edge instead of leaving a
        // gap below it.
        topRightYAxis.setSpaceBottom(0f);
        topRightYAxis.setDrawGridLines(false);
        topRightYAxis.setGranularity(20f);
        topRightYAxis.setDrawAxisLine(false);
        topRightYAxis.setDrawLabels(false);

        topLeftYAxis.setXOffset(2f);
        topLeftYAxis.setSpaceBottom(0f);
        topLeftYAxis.setGranularity(20f);
        topLeftYAxis.setDrawLabels(true);
        topLeftYAxis.setDrawGridLines(true);
        topLeftYAxis.setDrawAxisLine(false);
        topLeftYAxis.setUseAutoScaleMaxRestriction(true);
        topLeftYAxis.setUseAutoScaleMinRestriction(true);
        topLeftYAxis.setGridColor(context.getResources().getColor(R.color.color_e6e6e6));
        // Labels are drawn inside the plot, so the left axis takes no width from the content area.
        topLeftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        topLeftYAxis.setTextColor(context.getResources().getColor(R.color.color_5A626D));
    }


    /**
     * Replaces the whole touch matrix with a pure scale, so any earlier pan or zoom is dropped and
     * the factor is absolute: sx = 3 shows a third of the X range. Translation is reset to zero,
     * so callers move the view afterwards, as KDayFragment does with moveViewToX.
     */
    public void setScale(CombinedChart combinedChart, float sx, float sy) {
        Matrix m = new Matrix();
        m.postScale(sx, sy);
        combinedChart.getViewPortHandler().refresh(m, combinedChart, true);
    }

    /**
     * Same absolute zoom as setScale, typed for a BarChart.
     */
    public void setBarChartScale(BarChart barChart, float sx, float sy) {
        Matrix m = new Matrix();
        m.postScale(sx, sy);
        barChart.getViewPortHandler().refresh(m, barChart, true);
    }




    /**
     * Makes both charts' content areas start and end at the same horizontal pixel so candles and
     * bars line up. When the bottom chart's margin is at least the top's, the top takes the
     * bottom's value: a top left of 30 px and a bottom left of 40 px give the top an extra left
     * offset worth 10 px in dp, and both charts a left offset of 40.
     */
    public void setOffset(CombinedChart topChart, CombinedChart bottomChart) {
        float top_offsetLeft, bottom_offsetLeft, top_offsetRight, bottom_offsetRight, offsetBottom;
        top_offsetLeft = topChart.getViewPortHandler().offsetLeft();

        bottom_offsetLeft = bottomChart.getViewPortHandler().offsetLeft();

        top_offsetRight = topChart.getViewPortHandler().offsetRight();

        bottom_offsetRight = bottomChart.getViewPortHandler().offsetRight();

        offsetBottom = bottomChart.getViewPortHandler().offsetBottom();

        if (!(bottom_offsetLeft < top_offsetLeft)) {
            topChart.setExtraLeftOffset(Utils.convertPixelsToDp(bottom_offsetLeft - top_offsetLeft));
            top_offsetLeft = bottom_offsetLeft;
        }
        if (!(bottom_offsetRight < top_offsetRight)) {
            topChart.setExtraRightOffset(Utils.convertPixelsToDp(bottom_offsetRight));
            top_offsetRight = bottom_offsetRight;
        }
        // setViewPortOffsets takes pixels and fixes the offsets, so the charts stop working them
        // out on their own. The top chart gets 45 above and 60 below, and the bottom chart keeps
        // its own bottom margin.
        topChart.setViewPortOffsets(top_offsetLeft, 45, top_offsetRight, 60);
        bottomChart.setViewPortOffsets(top_offsetLeft, 2, top_offsetRight, offsetBottom);
    }

    /**
     * Same alignment as setOffset, with 45-pixel gaps above and below the top chart and above the
     * bottom chart.
     */
    public void setMinuteHourOffset(CombinedChart topChart, CombinedChart bottomChart) {
        float top_offsetLeft, bottom_offsetLeft, top_offsetRight, bottom_offsetRight, offsetBottom;
        top_offsetLeft = topChart.getViewPortHandler().offsetLeft();

        bottom_offsetLeft = bottomChart.getViewPortHandler().offsetLeft();

        top_offsetRight = topChart.getViewPortHandler().offsetRight();

        bottom_offsetRight = bottomChart.getViewPortHandler().offsetRight();

        offsetBottom = bottomChart.getViewPortHandler().offsetBottom();// 底部高度

        if (!(bottom_offsetLeft < top_offsetLeft)) {
            topChart.setExtraLeftOffset(Utils.convertPixelsToDp(bottom_offsetLeft - top_offsetLeft));
            top_offsetLeft = bottom_offsetLeft;
        }
        if (!(bottom_offsetRight < top_offsetRight)) {
            topChart.setExtraRightOffset(Utils.convertPixelsToDp(bottom_offsetRight));
            top_offsetRight = bottom_offsetRight;
        }
        topChart.setViewPortOffsets(top_offsetLeft, 45, top_offsetRight, 45);
        bottomChart.setViewPortOffsets(top_offsetLeft, 45, top_offsetRight, offsetBottom);
    }

}
