// Stand-in for MPAndroidChart's ChartAnimator: charts here are not animated, so everything is always shown.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }
}
