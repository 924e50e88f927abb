// Stand-in for MPAndroidChart's ICandleDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * Adds nothing to IDataSet, while MPAndroidChart's interface adds candle styling getters.
 */
public interface ICandleDataSet extends IDataSet<CandleEntry> {
}
