// Stand-in for MPAndroidChart's LineDataSet: entries joined by a line; the look settings are kept, drawn plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {LINEAR, CUBIC_BEZIER}

    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor;
    private int fillAlpha = 85;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setLineWidth(float width) {
        // Stored as given, while MPAndroidChart clamps the width to 0..10 dp and stores it in
        // pixels.
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
