/*
 * Wraps one private SharedPreferences file behind a holder-based singleton, with typed save and
 * get pairs for int, String and boolean. The preferences object and one shared editor are static
 * and are created when the class first initializes, so AlertApplication.getContext() must already
 * return a context by then. Saves use apply: disk writes happen in the background, while reads see
 * the new value at once.
 */
package com.welrorix.alerts.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrorix.alerts.AlertApplication;

public class SharedPreUtil {

    private static SharedPreferences sharedPreferences = AlertApplication.getContext().getSharedPreferences("shared_name", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sharedPreferences.edit();

    private SharedPreUtil() {
    }

    public static SharedPreUtil instance() {
        return SharedPreUtilLoader.instance;
    }

    public void saveValue(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getValue(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void saveValue(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void saveValue(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    private static class SharedPreUtilLoader {
        /**
         * The JVM initializes this holder class on the first instance() call, and it creates the
         * object only once even when several first calls happen at the same time.
         */
        private static final SharedPreUtil instance = new SharedPreUtil();
    }
}
