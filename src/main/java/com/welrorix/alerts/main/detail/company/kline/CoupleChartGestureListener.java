/*
 * Keeps several charts' horizontal view in step with one source chart, so their x positions stay
 * aligned. Each gesture callback the chart library fires on the source chart calls syncCharts,
 * including taps and long presses that do not move anything. That method copies the source's x
 * scale and x translation into each target's touch matrix and refreshes the target. There is no
 * shared state besides the two references passed in at construction.
 */
package com.welrorix.alerts.main.detail.company.kline;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 联动两个图表：源图表拖动或缩放后，把它的横向缩放和平移同步给其它图表，价格图和成交量图始终对齐。
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    /**
     * Only the source chart needs to be a BarLineChartBase; the targets can be any Chart.
     */
    private BarLineChartBase srcChart;
    private Chart[] dstCharts;

    /**
     * Both references are stored as given. The targets array is read on every gesture, so it must
     * not be null.
     */
    public CoupleChartGestureListener(BarLineChartBase srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Syncing at the start of a gesture as well as at each step means a target that drifted is
        // realigned before the first movement.
        syncCharts();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        // A fling is synced once here. Any movement after this callback reaches the targets only
        // on the next gesture callback.
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    /**
     * 只同步 x 方向的缩放和平移，各图表的 y 方向保持自己的。
     */
    private void syncCharts() {
        // Android Matrix values come as a 3x3 array of nine floats, indexed by constants such as
        // MSCALE_X.
        float[] srcValues = new float[9];
        srcChart.getViewPortHandler().getMatrixTouch().getValues(srcValues);
        for (Chart dstChart : dstCharts) {
            // Works on a copy so the target's live touch matrix is not changed part-way. refresh
            // then applies the whole new matrix at once.
            Matrix dstMatrix = new Matrix(dstChart.getViewPortHandler().getMatrixTouch());
            float[] dstValues = new float[9];
            dstMatrix.getValues(dstValues);
            // For example, source scaleX 2.0 and transX -300 with a target scaleY 1.5 gives the
            // target scaleX 2.0, transX -300 and still scaleY 1.5.
            dstValues[Matrix.MSCALE_X] = srcValues[Matrix.MSCALE_X];
            dstValues[Matrix.MTRANS_X] = srcValues[Matrix.MTRANS_X];
            dstMatrix.setValues(dstValues);
            // Passing true asks the view port to redraw the target with the new matrix.
            dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
        }
    }
}
