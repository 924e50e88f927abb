/*
 * Draws highlight labels on a combined chart: for each valid highlight, a value label at the left
 * edge level with the point, and a date label under the plot centered on the point's x. The date
 * comes from the list passed to setOrgData, indexed by the highlighted x, so that list must be set
 * first and hold an item for every x index from 0.
 */
package com.welrorix.alerts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.KBean;

import java.text.DecimalFormat;
import java.util.List;

public class CustomCombinedChart extends CombinedChart {


    /**
     * Source rows for the date label; position i must match chart x value i.
     */
    private List<KBean> list;

    /**
     * Two decimals with at least one integer digit, so 3.14159 shows as "3.14" and 0.5 as "0.50".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    public CustomCombinedChart(Context context) {
        super(context);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOrgData(List<KBean> list) {
        this.list = list;
    }

    /**
     * Replaces the library's marker drawing; both label views are built again on every draw pass.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {

        if (!valuesToHighlight())
            return;
        CustomMarkerView markerView = new CustomMarkerView(AlertApplication.getContext(), R.layout.layout_marker_view);
        CustomMarkerView bottomMarkerView = new CustomMarkerView(AlertApplication.getContext(), R.layout.layout_marker_view_bottom);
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
            // range 99 and phase 0.5, only indices up to 49 are drawn.
            if (xIndex <= deltaX && xIndex <= deltaX * mAnimator.getPhaseX()) {
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

                // Drops a highlight whose entry is missing or sits at a different x.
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
                    // Measuring and laying out with unbounded specs sizes the label to its text,
                    // so the getHeight and getWidth calls that follow return real sizes.
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    // Subtracting half the height centers the label vertically on the highlighted
                    // point.
                    markerView.draw(canvas, mViewPortHandler.contentLeft(), highlight.getYPx() - markerView.getHeight() / 2);
                }

                if (bottomMarkerView != null) {
                    bottomMarkerView.setContent(list.get(xIndex).getDate());
                    bottomMarkerView.refreshContent(e, highlight);
                    bottomMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    bottomMarkerView.layout(0, 0, bottomMarkerView.getMeasuredWidth(), bottomMarkerView.getMeasuredHeight());
                    // Centered horizontally on the point and placed at the bottom edge of the
                    // content area.
                    bottomMarkerView.draw(canvas, pos[0] - bottomMarkerView.getWidth() / 2, mViewPortHandler.contentBottom());
                }
            }
        }
    }
}
