// Stand-in for MPAndroidChart's Chart: holds the data, the x axis and the selection, tells the listeners; drawing is plain.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected XAxis mXAxis = new XAxis();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float extraLeftOffset, extraRightOffset;
    private float[] customOffsets;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** Shows new data: axes take its bounds (where none were set) and the selection is cleared. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        calcMinMax();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    protected void calcMinMax() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    min = Math.min(min, set.getEntryForIndex(i).getX());
                    max = Math.max(max, set.getEntryForIndex(i).getX());
                }
            }
        }
        mXAxis.calculate(min > max ? 0 : min, min > max ? 0 : max);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /**
     * Stores the value as given, where MPAndroidChart clamps it to at least 0 and below 1.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setExtraLeftOffset(float dp) {
        extraLeftOffset = dp;
        calculateOffsets();
    }

    public void setExtraRightOffset(float dp) {
        extraRightOffset = dp;
        calculateOffsets();
    }

    /** Fixes the content area's distance from each edge, in px. */
    protected void setCustomOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
    }

    protected void calculateOffsets() {
        if (customOffsets != null) {
            mViewPortHandler.restrainViewPort(customOffsets[0], customOffsets[1], customOffsets[2], customOffsets[3]);
        } else {
            mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(extraLeftOffset), 0,
                    Utils.convertDpToPixel(extraRightOffset), 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    /**
     * Children are never laid out here, unlike MPAndroidChart, which lays out each child view over
     * the chart's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Selects without telling the listener; null or empty clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects the entry of that data set closest to x and tells the listener; a bad index clears. */
    public void highlightValue(float x, int dataSetIndex) {
        boolean valid = mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount();
        highlightValue(valid ? new Highlight(x, Float.NaN, dataSetIndex) : null, true);
    }

    /**
     * Selects the entry the highlight finds (taking its x, and its y when the highlight has none);
     * finding none clears the selection. The listener hears of it when callListener is true.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            high = null;
            mIndicesToHighlight = null;
        } else {
            Highlight found = new Highlight(e.getX(), Float.isNaN(high.getY()) ? e.getY() : high.getY(),
                    high.getDataSetIndex());
            found.setDataIndex(high.getDataIndex());
            high = found;
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    protected boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, whereas MPAndroidChart draws its "no data" text in this
        // case.
        if (mData == null || mViewPortHandler.contentWidth() <= 0 || mViewPortHandler.contentHeight() <= 0) {
            return;
        }
        drawData(canvas);
        // The base drawMarkers draws nothing, unlike MPAndroidChart, which draws the marker set
        // with setMarker at each highlighted value.
        drawMarkers(canvas);
    }

    /** Draws the data and works out where each highlighted entry is drawn (Highlight.setDraw). */
    protected abstract void drawData(Canvas canvas);

    /** No marker of its own; subclasses draw theirs here. */
    protected void drawMarkers(Canvas canvas) {
    }
}
