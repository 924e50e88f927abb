package com.welrorix.alerts.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.welrorix.alerts.AlertApplication;

import java.util.List;

/**
 * Facts about the app and the device: foreground state, screen metrics, user agent and brand.
 */
public class AppUtil {

    /**
     * True when one of this app's processes is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AlertApplication.getContext().getResources().getDisplayMetrics();
    }

    /**
     * User-Agent of the app's requests: app package and version, Android release and device model.
     */
    public static String getUA(Context context) {
        return context.getPackageName() + "/" + CommonUtil.getAPPVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL + ")";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
