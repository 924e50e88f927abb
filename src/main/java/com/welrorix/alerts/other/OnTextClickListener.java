package com.welrorix.alerts.other;

import android.view.View;

/**
 * Click on a highlighted range of text (UiUtil.setCustomText): the range's type and resource id.
 */
public interface OnTextClickListener {

    void onTextClick(View view, int type, String resourceId);
}
