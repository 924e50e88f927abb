/*
 * Chart marker whose single text view shows a string set in advance: setContent only stores the
 * text and refreshContent writes it, so the chart calls them in that order before each draw.
 */
package com.welrorix.alerts.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welrorix.alerts.R;

public class CustomMarkerView extends MarkerView {

    private TextView content;
    private String text;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = findViewById(R.id.marker_tv);
        // The float overload reads the size in scaled pixels.
        content.setTextSize(10.0f);
    }

    public void setContent(String content) {
        this.text = content;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        content.setText(text);
    }

}
