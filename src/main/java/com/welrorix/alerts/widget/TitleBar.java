/*
 * Title bar row that inflates its own layout, finishes the host activity when the back icon is
 * tapped, and shows a title and an optional right-hand text button. The right text forwards clicks
 * to a listener set by the screen.
 */
package com.welrorix.alerts.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorix.alerts.R;

/**
 * Screen title bar: a back icon that finishes the host activity, the title, and an optional text
 * button on the right.
 */
public class TitleBar extends LinearLayout {

    private TextView tvTitle;
    private TextView tvRight;
    private TitleBarRightTextClickListener rightTextClickListener;

    public TitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this view as the root adds the layout's views directly into this row.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        ImageView ivBack = findViewById(R.id.iv_title_bar_back);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        tvRight = findViewById(R.id.tv_title_bar_right);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper around the activity, so it is unwrapped
                // before finish is called.
                Activity activity = getActivity(context);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the right text do nothing until a listener is set.
                if (rightTextClickListener != null) {
                    rightTextClickListener.onRightTextClick();
                }
            }
        });
    }

    private static Activity getActivity(Context context) {
        // Steps through base contexts until it finds an Activity; it returns null when the chain
        // ends at a context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleBlod(boolean blod) {
        // The bold look comes from the paint rather than a typeface, so invalidate is needed to
        // redraw the text.
        tvTitle.getPaint().setFakeBoldText(blod);
        tvTitle.invalidate();
    }

    public void isShowRightText(String text, boolean show) {
        tvRight.setText(text);
        // INVISIBLE instead of GONE keeps the text's space, so the title does not move when the
        // button is hidden.
        tvRight.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setRightTextClickListener(TitleBarRightTextClickListener listener) {
        this.rightTextClickListener = listener;
    }

    public interface TitleBarRightTextClickListener {
        void onRightTextClick();
    }

    public interface TitleBarRightIconClickListener {
        void onRightIconClick();
    }
}
