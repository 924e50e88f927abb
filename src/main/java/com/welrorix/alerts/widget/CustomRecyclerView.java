package com.welrorix.alerts.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal tag list that reports, on every scroll, whether it has reached its end:
 * isShowMask(true) at the end (the fade mask over the last tags can go), false otherwise.
 */
public class CustomRecyclerView extends RecyclerView {

    private ScrollListener scrollListener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.isShowMask(!canScrollHorizontally(1));
        }
    }

    public interface ScrollListener {
        void isShowMask(boolean isShow);
    }
}
