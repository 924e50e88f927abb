// Stand-in for MPAndroidChart's CandleDataSet: a candle's colour follows whether it closed up, down or flat.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {

    private Integer increasingColor;
    private Integer decreasingColor;
    private Integer neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private boolean drawHighlightIndicators = true;
    private boolean shadowColorSameAsCandle;
    private float shadowWidth = 3f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /**
     * Chooses the colour by close against open; MPAndroidChart's getColor ignores prices and
     * leaves that choice to the renderer.
     */
    @Override
    public int getColor(int index) {
        CandleEntry e = getEntryForIndex(index);
        Integer color = e.getClose() > e.getOpen() ? increasingColor
                : e.getClose() < e.getOpen() ? decreasingColor : neutralColor;
        return color == null ? super.getColor(index) : color;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setShadowColorSameAsCandle(boolean enabled) {
        shadowColorSameAsCandle = enabled;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }
}
