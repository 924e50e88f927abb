/*
 * Overlay shown to users who are not logged in: a background image, a tag icon and a bold login
 * button that opens the login screen through LoginActivity.toMySelf with the view's context.
 * Callers choose both images through setBackImg and setIvTag.
 */
package com.welrorix.alerts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrorix.alerts.R;
import com.welrorix.alerts.main.me.view.LoginActivity;
import com.welrorix.alerts.util.UiUtil;

public class CustomMaskView extends RelativeLayout {

    private TextView btnLogin;
    private ImageView background;
    private ImageView ivTag;


    public CustomMaskView(Context context) {
        this(context, null);
    }

    public CustomMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMaskView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as the parent, so the layout's views become children of the
        // mask.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_unlogin_mask, this);
        background = view.findViewById(R.id.iv_background);
        btnLogin = view.findViewById(R.id.tv_mask_login);
        ivTag = view.findViewById(R.id.iv_tag);
        UiUtil.setBlodText(btnLogin);
        btnLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.toMySelf(context);
            }
        });
    }

    /**
     * Sets the resource as the view's background rather than its image source, so it fills the
     * view's bounds.
     */
    public void setBackImg(int src) {
        background.setBackgroundResource(src);
    }

    public void setIvTag(int src) {
        ivTag.setImageResource(src);
    }

}
