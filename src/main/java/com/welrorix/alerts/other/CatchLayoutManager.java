package com.welrorix.alerts.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that swallows the "Inconsistency detected" IndexOutOfBoundsException
 * a list throws when its data changes between a notify and the next layout.
 */
public class CatchLayoutManager extends LinearLayoutManager {

    public CatchLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
