// Stand-in for MPAndroidChart's ChartData: the data sets a chart shows, and the lookups behind highlighting.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IDataSet<? extends Entry> getDataSetForHighlight(Highlight highlight) {
        int index = highlight.getDataSetIndex();
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** The entry of the highlight's data set closest to its x; null when there is no such set or entry. */
    public Entry getEntryForHighlight(Highlight highlight) {
        IDataSet<? extends Entry> set = getDataSetForHighlight(highlight);
        return set == null ? null : set.getEntryForXValue(highlight.getX());
    }

    /** A highlight on the first highlight-enabled set's entry closest to x; null when none can be highlighted. */
    public Highlight getHighlightForX(float x) {
        for (int i = 0; i < mDataSets.size(); i++) {
            T set = mDataSets.get(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(x) : null;
            if (e != null) {
                return new Highlight(e.getX(), e.getY(), i);
            }
        }
        return null;
    }
}
