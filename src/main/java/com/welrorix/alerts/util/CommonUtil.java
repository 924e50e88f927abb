/*
 * Gathers app-wide helpers: opening screens from a push click, converting units by display
 * density, paging updates for BaseQuickAdapter lists, network checks, date formatting for news
 * items, choosing a cache folder, and truncating a TextView after layout. The helpers keep no
 * state. They take a Context as a parameter or read one from AlertApplication.getContext(), and
 * getAndroidUnit relies on AppUtil.getDisplayMetrics. setNewsData and setData share one paging
 * rule: the number of items received is compared with the expected page size to choose between
 * loadMoreEnd and loadMoreComplete.
 */
package com.welrorix.alerts.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.main.detail.news.NewsDetailActivity;
import com.welrorix.alerts.main.view.MainActivity;
import com.welrorix.alerts.other.Constant;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonUtil {
    /**
     * When the app is in the background, MainActivity is started first so the detail screen opens
     * on top of it. An id that is empty or shorter than 20 characters stops after that step.
     * NEW_TASK is needed because the context may not be an Activity.
     */
    public static void customClickPush(Context context, String newsId) {
        if (!AppUtil.isAppOnForeground(context)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (TextUtils.isEmpty(newsId) || newsId.length() < 20) {
            return;
        }
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }

    /**
     * 获取dp以及sp 在不同设置中的具体值
     * dip = 1， sp = 2
     */
    public static float getAndroidUnit(int type, float value) {
        // type takes TypedValue unit constants. Example: 50 dip at density 3.0 gives 150f.
        DisplayMetrics dm = AppUtil.getDisplayMetrics();
        return TypedValue.applyDimension(type, value, dm);
    }

    public static String getAPPVersionName(Context context) {
        // The result falls back to "0.0.0" when the package lookup throws or the version name is
        // empty.
        String versionName = "0.0.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName() , 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    public static void setNewsData(BaseQuickAdapter<CompleteNewsBean, BaseViewHolder> adapter, boolean isRefresh, List newsList, int size) {
        int cnt = 0;
        if (newsList == null) {
            cnt = 0;
        } else {
            cnt = newsList.size();
        }
        // When isRefresh is true the list is replaced, as on a refresh. When false, a page is appended.
        if (isRefresh) {
            adapter.setNewData(newsList);
        } else {
            if (cnt > 0) {
                adapter.addData(newsList);
                if (cnt < size) {
                    size = Constant.Load_All_AFTER_SIZE;
                }
            }
        }

        // Example with size 10: a refresh that returns 10 items calls loadMoreComplete, so more
        // pages can load. Any page with fewer items, including an empty one, ends loading. When
        // appending, a short non-empty page swaps size for Load_All_AFTER_SIZE before the
        // comparison. On a refresh, loadMoreEnd gets true, which in BaseQuickAdapter hides the end
        // footer.
        if (cnt < size) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public static void setData(BaseQuickAdapter<CommonListBean, BaseViewHolder> adapter, boolean isRefresh, List<CommonListBean> newsList, int size) {
        int cnt = 0;
        if (newsList == null) {
            cnt = 0;
        } else {
            cnt = newsList.size();
        }

        // This follows the same paging rule as setNewsData.
        if (isRefresh) {
            adapter.setNewData(newsList);
        } else {
            if (cnt > 0) {
                adapter.addData(newsList);
                if (cnt < size) {
                    size = Constant.Load_All_AFTER_SIZE;
                }
            }
        }

        if (cnt < size) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * isConnectedOrConnecting also counts a network that is still connecting. A missing service or
     * no active network gives false.
     */
    public static boolean hasNetWork() {
        boolean netSataus = false;
        ConnectivityManager cwjManager = (ConnectivityManager) AlertApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cwjManager != null){
            NetworkInfo activeNetworkInfo = cwjManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
                netSataus = true;
        }else{
            return false;
        }
        return netSataus;
    }

    /**
     * Null and empty both become "", so callers always get a non-null string.
     */
    public static String getNoNullValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static boolean isRightPhoneNumber(String phone){
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        // matches needs the whole string to fit: exactly 11 digits, a leading 1, then a digit from
        // 3 to 9. So "13000000000" passes and "12000000000" fails.
        return phone.matches("[1][3456789]\\d{9}");
    }

    /**
     * Gives today's date at hour:minute with seconds set to zero, even when that time has already
     * passed today. Milliseconds keep their current value because MILLISECOND is not reset. The
     * default time zone applies.
     */
    public static long getHalfNineTimeMill(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToStamp(String s) throws ParseException {
        // Parses in the default time zone and throws ParseException when the text does not fit the
        // pattern. The result is epoch milliseconds as decimal text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(long s, String string) {
        // A new formatter is built on each call with the default time zone. An invalid pattern
        // throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string);
        String date = simpleDateFormat.format(new Date(s));
        return date;
    }

    /**
     * Both days are formatted as yyyyMMdd. substring(0, 4) is the year and substring(4) is month
     * and day together, so currentMonth and postMonth match only on the same calendar day. The
     * same day gives "HH:mm" (from index 11 of "yyyy-MM-dd HH:mm"). Another day in the same year
     * gives "MM-dd HH:mm", and another year gives the full string.
     */
    public static String getNewsDate(long newsDate) {
        String ret;
        String dateString = stampToDate(newsDate, "yyyy-MM-dd HH:mm");
        String pubDate = stampToDate(newsDate, "yyyyMMdd");
        if (TextUtils.isEmpty(pubDate)) {
            ret = "";
        } else {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyyMMdd");
            String today = simpleDateFormat.format(date);
            String currentDay = today.substring(0, 4);
            String currentMonth = today.substring(4);
            String postDay = pubDate.substring(0, 4);
            String postMonth = pubDate.substring(4);
            if (Integer.parseInt(currentDay) == Integer.parseInt(postDay)) {
                if (Integer.parseInt(currentMonth) == Integer.parseInt(postMonth)) {
                    ret = dateString.substring(11);
                } else {
                    ret = dateString.substring(5);
                }
            } else {
                ret = dateString;
            }
        }

        return ret;
    }

    /**
     * 将yyyy-MM-dd格式的日期字符串按给出的格式返回，格式可以是yyyy-MM-dd, HH:mm:ss等
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCustomTime(String timeStamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // java.sql.Date.valueOf accepts only year-month-day text. Any exception is caught and
            // gives "". The parsed date is at midnight, so a time pattern such as HH:mm:ss prints
            // 00:00:00.
            date = java.sql.Date.valueOf(timeStamp);
            return TextUtils.isEmpty(timeStamp) ? "" : sdf.format(date);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return "" ;
    }

    /***
     * dp转px
     *
     * @param dpVal
     * @return
     */
    public static int dip2px(float dpVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 10dp
        // at density 2.75 gives 27.5+0.5, so 28.
        return (int) (dpVal * AlertApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转换dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as dip2px. Example: 100px at density 3 gives 33.33+0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getTempCacheDir(Context context) {
        String cachePath;
        // The app-specific external cache is used when external storage is mounted or not
        // removable. Otherwise the internal cache folder is used. Only the hand-built path ends
        // with a separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            } else {
                // 外部缓存目录不可用时手动拼接路径
                final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
                cachePath = Environment.getExternalStorageDirectory().getPath() + cacheDir;
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 限制TextView的最大行数，超出部分以...结尾
     * @param mTextView
     * @param maxLine 显示的行数
     * @param simpleForm 原始文本
     */
    public static void setMaxEllipsize(final TextView mTextView, final int maxLine, final String simpleForm) {
        // The listener runs on every global layout. Each time it resets the full text, and if that
        // overflows it cuts the text at the end offset of line maxLine minus one character and
        // appends "...". Example for maxLine 2: getLineEnd(1) is the offset just past the second
        // line. The listener is removed only on a layout where the full text fits.
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mTextView.setText(simpleForm);
                if (mTextView.getLineCount() > maxLine) {
                    int lineEndIndex = mTextView.getLayout().getLineEnd(maxLine-1);
                    String text = simpleForm.subSequence(0, lineEndIndex-1) + "...";
                    mTextView.setText(text);
                } else {
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private static void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener    listener) {

        // A null observer is ignored. removeOnGlobalLayoutListener needs API 16, which explains
        // the NewApi suppression.
        if (observer == null) {
            return;
        }
        observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * Maps three numeric codes to fixed strings, and any other value gives "".
     */
    public static String getType(int type) {
        String typeString = "";
        if (type == 1003) {
            typeString = "PERSONAGE";
        } else if (type == 1002) {
            typeString = "INDUSTRY";
        } else if (type == 1001) {
            typeString = "COMPANY";
        }
        return typeString;
    }
}
