// Stand-in for MPAndroidChart's BarLineChartBase: two y axes, value<->pixel mapping, plain drawing, drag/zoom/tap handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawBorders;
    private float borderWidth = 1f;
    private int borderColor = Color.BLACK;
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean autoScaleMinMax;
    private Float pendingMoveX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private MotionEvent currentEvent;
    private ChartGesture gesture = ChartGesture.NONE;
    private float downX, downY, lastX, lastY;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                gesture = ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                if (mHighLightPerTapEnabled) {
                    highlightAt(e.getX());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Here a double tap only reports the gesture, whereas MPAndroidChart by default
                // also zooms in around the tapped point.
                gesture = ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            /** A long press selects the value under the finger, whether or not taps do. */
            @Override
            public void onLongPress(MotionEvent e) {
                gesture = ChartGesture.LONG_PRESS;
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
                // MPAndroidChart itself only passes a long press to the gesture listener and
                // selects nothing.
                highlightAt(e.getX());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling is only reported here; MPAndroidChart by default keeps the chart
                // scrolling with decelerating speed after it.
                gesture = ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float sx = scaleXEnabled ? factor : 1f;
                float sy = scaleYEnabled && (pinchZoom || !scaleXEnabled) ? factor : 1f;
                gesture = sy == 1f ? ChartGesture.X_ZOOM : ChartGesture.PINCH_ZOOM;
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postScale(sx, sy, detector.getFocusX() - mViewPortHandler.contentLeft(),
                        detector.getFocusY() - mViewPortHandler.contentTop());
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(currentEvent, sx, sy);
                }
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        // Stored but never read in this stub, so the y range does not follow the visible entries
        // while scrolling, as it does in MPAndroidChart.
        autoScaleMinMax = enabled;
    }

    /** Fixes the content area's distance from each edge, in px. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        setCustomOffsets(left, top, right, bottom);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        calcAxis(mAxisLeft, mAxisRight);
        calcAxis(mAxisRight, mAxisLeft);
    }

    /** A y axis takes the range of the sets that use it, or of all sets when none does. */
    private void calcAxis(YAxis axis, YAxis other) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int pass = 0; pass < 2 && min > max && mData != null; pass++) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (pass == 1 || set.getAxisDependency() == axis.getAxisDependency()) {
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        float low = e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getY();
                        float high = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY();
                        min = Math.min(min, set instanceof IBarDataSet ? Math.min(0, low) : low);
                        max = Math.max(max, high);
                    }
                }
            }
        }
        axis.calculate(min > max ? 0 : min, min > max ? 0 : max);
    }

    /** Scrolls so that x is at the content's left edge (once the chart has a size). */
    public void moveViewToX(float x) {
        if (mViewPortHandler.contentWidth() <= 0) {
            pendingMoveX = x;
            return;
        }
        pendingMoveX = null;
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        float[] v = new float[9];
        m.getValues(v);
        v[Matrix.MTRANS_X] = -(x - mXAxis.mAxisMinimum) / range(mXAxis) * mViewPortHandler.contentWidth() * v[Matrix.MSCALE_X];
        m.setValues(v);
        mViewPortHandler.refresh(m, this, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingMoveX != null) {
            moveViewToX(pendingMoveX);
        }
    }

    private static float range(AxisBase axis) {
        return axis.mAxisRange == 0 ? 1 : axis.mAxisRange;
    }

    /** Where the value (x, y) is drawn, in px. */
    public float[] getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        // Returns a two-element float array {x, y} here, whereas MPAndroidChart's method returns
        // an MPPointD.
        YAxis yAxis = axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float[] pts = {(x - mXAxis.mAxisMinimum) / range(mXAxis) * mViewPortHandler.contentWidth(),
                (yAxis.mAxisMaximum - y) / range(yAxis) * mViewPortHandler.contentHeight()};
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        pts[0] += mViewPortHandler.contentLeft();
        pts[1] += mViewPortHandler.contentTop();
        return pts;
    }

    private float getXValueForPixel(float px) {
        Matrix inverse = new Matrix();
        mViewPortHandler.getMatrixTouch().invert(inverse);
        float[] pts = {px - mViewPortHandler.contentLeft(), 0};
        inverse.mapPoints(pts);
        return mXAxis.mAxisMinimum + pts[0] / mViewPortHandler.contentWidth() * range(mXAxis);
    }

    /** Selects (and reports) the value at that x pixel, as a tap or long press does. */
    private void highlightAt(float px) {
        if (mData == null || mViewPortHandler.contentWidth() <= 0) {
            return;
        }
        Highlight h = mData.getHighlightForX(getXValueForPixel(px));
        highlightValue(h, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is consumed and handled even when no data is set, whereas MPAndroidChart
        // returns false and ignores touches on a chart without data.
        currentEvent = ev;
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                gesture = ChartGesture.NONE;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(ev, gesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts here even when the chart is fully zoomed out; MPAndroidChart
                // pans only when zoomed in or already offset.
                if (dragEnabled && ev.getPointerCount() == 1 && !scaleDetector.isInProgress()
                        && (gesture == ChartGesture.DRAG || Math.abs(ev.getX() - downX) > touchSlop
                        || Math.abs(ev.getY() - downY) > touchSlop)) {
                    gesture = ChartGesture.DRAG;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float dX = ev.getX() - lastX, dY = ev.getY() - lastY;
                    Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                    m.postTranslate(dX, dY);
                    mViewPortHandler.refresh(m, this, true);
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(ev, dX, dY);
                    }
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(ev, gesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        // Limit lines are drawn before the data, so they sit behind it; MPAndroidChart by default
        // draws them on top of the data.
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        float barWidth = mData instanceof BarData ? ((BarData) mData).getBarWidth() : 0.85f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getColor(i));
                paint.setStyle(Paint.Style.FILL);
                if (set instanceof IBarDataSet) {
                    float[] a = getPixelForValues(e.getX() - barWidth / 2, e.getY(), set.getAxisDependency());
                    float[] b = getPixelForValues(e.getX() + barWidth / 2, 0, set.getAxisDependency());
                    canvas.drawRect(a[0], Math.min(a[1], b[1]), b[0], Math.max(a[1], b[1]), paint);
                } else if (set instanceof ICandleDataSet) {
                    CandleEntry c = (CandleEntry) e;
                    float[] hi = getPixelForValues(c.getX(), c.getHigh(), set.getAxisDependency());
                    float[] lo = getPixelForValues(c.getX(), c.getLow(), set.getAxisDependency());
                    float[] open = getPixelForValues(c.getX() - 0.35f, c.getOpen(), set.getAxisDependency());
                    float[] close = getPixelForValues(c.getX() + 0.35f, c.getClose(), set.getAxisDependency());
                    canvas.drawLine(hi[0], hi[1], lo[0], lo[1], paint);
                    canvas.drawRect(open[0], Math.min(open[1], close[1]), close[0], Math.max(open[1], close[1]) + 1, paint);
                } else {
                    float[] p = getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
                    if (i == 0) {
                        line.moveTo(p[0], p[1]);
                    } else {
                        line.lineTo(p[0], p[1]);
                    }
                }
            }
            if (!(set instanceof IBarDataSet || set instanceof ICandleDataSet)) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(line, paint);
            }
        }
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        placeHighlights(canvas);
        paint.setStrokeWidth(0);
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine limit : axis.getLimitLines()) {
            float y = getPixelForValues(0, limit.getLimit(), axis.getAxisDependency())[1];
            paint.setColor(limit.getLineColor());
            paint.setStrokeWidth(limit.getLineWidth());
            float[] dash = limit.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
        }
        paint.setPathEffect(null);
        paint.setStrokeWidth(0);
    }

    /** Works out where each highlighted entry is drawn on this chart and draws a cross there. */
    private void placeHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetForHighlight(h);
            Entry e = set == null ? null : set.getEntryForXValue(h.getX());
            if (e == null) {
                continue;
            }
            float[] p = getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
            h.setDraw(p[0], p[1]);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), paint);
            canvas.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], paint);
        }
    }
}
