/*
 * Shows a short toast with a custom layout and reuses one static Toast across calls. The first
 * call creates the Toast. Later calls put a newly inflated view on it, set the message and show it
 * again. oldMsg and the two timestamps keep the previous message and call time across calls.
 */
package com.welrorix.alerts.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrorix.alerts.R;

public class ToastUtil {

    private static Toast toast;
    private static String oldMsg;
    private static long oneTime;
    private static long twoTime;

    public static void showShortToast(Context context, String msg) {
        // A new view is inflated on every call and the text is set on it directly, so each show
        // gets a fresh layout.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toastNotice = view.findViewById(R.id.toast_notice);
        if (toast == null) {
            /*新建toast的方法*/
            toast = new Toast(context);
            /*显示的时长*/
            toast.setDuration(Toast.LENGTH_SHORT);
            /*放的是自义定的对话框*/
            toast.setView(view);
            toastNotice.setText(msg);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            /*比较两次提示的内容和时间*/
            if (msg.equals(oldMsg)) {
                // A repeated message shows again once twoTime is later than the stored oneTime. A
                // different message is stored in oldMsg and shown at once.
                if (twoTime - oneTime > 0) {
                    toast.setView(view);
                    toastNotice.setText(msg);
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setView(view);
                toastNotice.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }
}
