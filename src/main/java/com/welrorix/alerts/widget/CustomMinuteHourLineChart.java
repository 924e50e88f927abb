/*
 * Draws highlight labels on a line chart: a price label at the left edge, a percent-change label
 * at the right edge on the same row, and an HH:mm time label under the plot centered on the point.
 * The rate and the time come from the list passed to setOrgData at the highlighted x, so that list
 * must be set first and cover every x index from 0. Both fields are strings parsed again on each
 * draw.
 */
package com.welrorix.alerts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.MinuteHourBean;
import com.welrorix.alerts.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CustomMinuteHourLineChart extends LineChart {

    /**
     * Rows for the rate and time labels; position i must match chart x value i.
     */
    private List<MinuteHourBean> list;

    /**
     * Two decimals with at least one integer digit, so 12.3456 shows as "12.35".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    public CustomMinuteHourLineChart(Context context) {
        super(context);
    }

    public CustomMinuteHourLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMinuteHourLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOrgData(List<MinuteHourBean> list) {
        this.list = list;
    }

    /**
     * Replaces the library's marker drawing and builds three label views on every draw pass.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {

        if (!valuesToHighlight())
            return;
        CustomMarkerView markerView = new CustomMarkerView(AlertApplication.getContext(), R.layout.layout_marker_view);
        CustomMarkerView bottomMarkerView = new CustomMarkerView(AlertApplication.getContext(), R.layout.layout_marker_view_bottom);
        CustomMarkerView rateMarkerView = new CustomMarkerView(AlertApplication.getContext(), R.layout.layout_marker_view);
        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            int xIndex = (int) highlight.getX();
            float deltaX;
            if (mXAxis != null) {
                deltaX = mXAxis.mAxisRange;
            } else {
                deltaX = (mData == null ? 0.f : mData.getDataSetCount()) - 1.f;
            }
            // Skips highlights beyond the axis range or not yet revealed by the x animation; with
            // range 239 and phase 0.5, only indices up to 119 are drawn.
            if (xIndex <= deltaX && xIndex <= deltaX * mAnimator.getPhaseX()) {
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

                // Drops a highlight with no entry or whose entry sits at a different x.
                if (e == null || e.getX() != mIndicesToHighlight[i].getX())
                    continue;
                float[] pos = getMarkerPosition(highlight);

                // check bounds
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }

                // callbacks to update the content
                if (markerView != null) {
                    float value = highlight.getY();
                    markerView.setContent(format.format(value));
                    markerView.refreshContent(e, highlight);
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    // Subtracting half its height centers the label vertically on the point.
                    markerView.draw(canvas, mViewPortHandler.contentLeft(), highlight.getYPx() - markerView.getHeight() / 2);
                }

                if (rateMarkerView != null) {
                    DecimalFormat rateFormat = new DecimalFormat("#0.00");
                    // getUpDownRate must parse as a float; "1.5" becomes "1.50%" and "-0.234"
                    // becomes "-0.23%".
                    rateMarkerView.setContent(rateFormat.format(Float.parseFloat(list.get(xIndex).getUpDownRate())) + "%");
                    rateMarkerView.refreshContent(e, highlight);
                    rateMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    rateMarkerView.layout(0, 0, rateMarkerView.getMeasuredWidth(), rateMarkerView.getMeasuredHeight());
                    // Right-aligned to the content area; its y uses the price label's height, so
                    // both labels sit on the same row.
                    rateMarkerView.draw(canvas, mViewPortHandler.contentRight() - rateMarkerView.getMeasuredWidth(), highlight.getYPx() - markerView.getHeight() / 2);
                }

                if (bottomMarkerView != null) {
                    // getTime must parse as a long, which CommonUtil.stampToDate formats with the
                    // pattern HH:mm.
                    bottomMarkerView.setContent(CommonUtil.stampToDate(Long.parseLong(list.get(xIndex).getTime()), "HH:mm"));
                    bottomMarkerView.refreshContent(e, highlight);
                    bottomMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    bottomMarkerView.layout(0, 0, bottomMarkerView.getMeasuredWidth(), bottomMarkerView.getMeasuredHeight());
                    // Centered on the point's x at the bottom edge of the content area.
                    bottomMarkerView.draw(canvas, pos[0] - bottomMarkerView.getWidth() / 2, mViewPortHandler.contentBottom());
                }
            }
        }
    }
}
