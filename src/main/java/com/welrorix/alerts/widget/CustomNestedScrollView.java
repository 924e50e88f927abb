package com.welrorix.alerts.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * NestedScrollView that tells its listener when the scroll passes the stick height (onShow, and
 * onHide back above it) and whether it has reached the bottom of its content.
 */
public class CustomNestedScrollView extends NestedScrollView {

    private OnStickListener onStickListener;
    private int stickHeight;
    private boolean isBottom;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickListener(OnStickListener onStickListener, int stickHeight) {
        this.onStickListener = onStickListener;
        this.stickHeight = stickHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onStickListener == null) {
            return;
        }
        if (t >= stickHeight) {
            onStickListener.onShow();
        } else {
            onStickListener.onHide();
        }
        View content = getChildAt(0);
        boolean bottom = content != null && t + getHeight() >= content.getMeasuredHeight();
        // Reported when the state changes, so one arrival at the bottom asks for one load.
        if (bottom != isBottom) {
            isBottom = bottom;
            onStickListener.scrollBottom(bottom);
        }
    }

    public interface OnStickListener {
        void onShow();

        void onHide();

        void scrollBottom(boolean isScrollToBottom);
    }
}
