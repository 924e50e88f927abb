// Stand-in for MPAndroidChart's Utils: dp/px conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    /**
     * Reads the system density, while MPAndroidChart's needs Utils.init first.
     */
    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
