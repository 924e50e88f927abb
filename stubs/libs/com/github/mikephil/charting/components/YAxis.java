// Stand-in for MPAndroidChart's YAxis: a left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {LEFT, RIGHT}

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceBottom = 10f;
    private boolean useAutoScaleMaxRestriction;
    private boolean useAutoScaleMinRestriction;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /**
     * Only stored: bounds here ignore it, while MPAndroidChart's YAxis pads its minimum by this
     * percent of the range.
     */
    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public void setUseAutoScaleMaxRestriction(boolean enabled) {
        useAutoScaleMaxRestriction = enabled;
    }

    public void setUseAutoScaleMinRestriction(boolean enabled) {
        useAutoScaleMinRestriction = enabled;
    }
}
