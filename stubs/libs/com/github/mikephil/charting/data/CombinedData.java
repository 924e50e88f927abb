// Stand-in for MPAndroidChart's CombinedData: line, bar and candle data in one chart; a highlight's data index picks one of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;
    private CandleData candleData;
    private final List<ChartData<?>> allData = new ArrayList<>();

    public CombinedData() {
        super(new ArrayList<IDataSet<? extends Entry>>());
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public void setData(CandleData data) {
        candleData = data;
        rebuild();
    }

    /** The sub-data in data-index order: line, bar, candle (those that are set). */
    public List<ChartData<?>> getAllData() {
        return allData;
    }

    private void rebuild() {
        allData.clear();
        mDataSets.clear();
        for (ChartData<?> data : new ChartData<?>[]{lineData, barData, candleData}) {
            if (data != null) {
                allData.add(data);
                mDataSets.addAll(data.getDataSets());
            }
        }
    }

    /**
     * With a valid data index, that sub-data's set; with none (a highlight made on another kind of chart),
     * the set at the data-set index of the first sub-data where it can be highlighted, else of the first that has it.
     */
    @Override
    public IDataSet<? extends Entry> getDataSetForHighlight(Highlight highlight) {
        int dataIndex = highlight.getDataIndex();
        if (dataIndex >= 0 && dataIndex < allData.size()) {
            return allData.get(dataIndex).getDataSetForHighlight(highlight);
        }
        IDataSet<? extends Entry> any = null;
        for (ChartData<?> data : allData) {
            IDataSet<? extends Entry> set = data.getDataSetForHighlight(highlight);
            if (set != null && set.isHighlightEnabled()) {
                return set;
            }
            any = any == null ? set : any;
        }
        return any;
    }

    @Override
    public Highlight getHighlightForX(float x) {
        for (int i = 0; i < allData.size(); i++) {
            Highlight h = allData.get(i).getHighlightForX(x);
            if (h != null) {
                h.setDataIndex(i);
                return h;
            }
        }
        return null;
    }
}
