// Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue; null when the set is empty. */
    T getEntryForXValue(float xValue);

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    int getColor(int index);

    int getHighLightColor();
}
