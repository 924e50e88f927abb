// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content area and its zoom/scroll matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private final Matrix matrixTouch = new Matrix();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    /** Sets the content area from the offsets at each edge, in px. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
        limit();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float offsetLeft() {
        return contentRect.left;
    }

    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float offsetTop() {
        return contentRect.top;
    }

    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public boolean isInBounds(float x, float y) {
        return x >= contentRect.left - 1 && x <= contentRect.right + 1
                && y >= contentRect.top - 1 && y <= contentRect.bottom + 1;
    }

    /** The zoom/scroll matrix, in content coordinates (0,0 is the content's top left). */
    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    /** Takes over the given matrix, kept to zoom >= 1 with the content filling the area, and redraws the chart. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        limit();
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    private void limit() {
        float[] v = new float[9];
        matrixTouch.getValues(v);
        v[Matrix.MSCALE_X] = Math.max(1f, v[Matrix.MSCALE_X]);
        v[Matrix.MSCALE_Y] = Math.max(1f, v[Matrix.MSCALE_Y]);
        v[Matrix.MTRANS_X] = Math.min(0f, Math.max(v[Matrix.MTRANS_X], -(v[Matrix.MSCALE_X] - 1) * contentWidth()));
        v[Matrix.MTRANS_Y] = Math.min(0f, Math.max(v[Matrix.MTRANS_Y], -(v[Matrix.MSCALE_Y] - 1) * contentHeight()));
        matrixTouch.setValues(v);
    }
}
