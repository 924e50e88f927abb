/*
 * Supplies static UI helpers: a timed popup at the top of the screen that tints the status bar to
 * match, loading dialogs, Glide image loading, keyboard toggling, a clear-button watcher for input
 * fields, and clickable colored text spans. showToast keeps the popup on screen and its pending
 * timer in static fields shared across calls, so each new call first cancels and closes the
 * previous one. The image loaders all use the application context captured when the class loads.
 */
package com.welrorix.alerts.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;
import com.welrorix.alerts.bean.news.HighLightBean;
import com.welrorix.alerts.other.GlideRoundTransform;
import com.welrorix.alerts.other.OnTextClickListener;

import java.util.List;

public class UiUtil {

    /**
     * Shared by every showToast call, and only the auto-dismiss runnable is posted here, so
     * clearing all its callbacks cancels exactly that pending timer.
     */
    private static Handler handler = new Handler();
    /** The popup on screen, closed when the next one shows. */
    private static PopupWindow popupWindow;
    /**
     * Application context read once at class load; the Glide helpers use it, so their loads are
     * tied to the application rather than to the screen that owns the ImageView.
     */
    private static Context context = AlertApplication.getContext();


    /**
     * Shows msg in a full-width popup at the top of view's window and tints the status bar to
     * match; status 1 means success, 2 means failure and any other value means info. context must
     * be an Activity, since it is cast for StatusBarUtil. statusColor is the bar color put back
     * when the popup closes, either after 1800 ms or on a touch outside it.
     */
    public static void showToast(final Context context, String msg, View view, final int statusColor, int status) {
        // Drops any timer left by an earlier call and closes that popup, so only the newest
        // popup's restore-and-dismiss is pending.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) popupWindow.dismiss();
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView text = layout.findViewById(R.id.tv_text);
        ImageView iv = layout.findViewById(R.id.toast_icon);
        text.setText(msg);
        // The width fills the parent and the height comes from the x50 dimension resource.
        final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.x50));
        // The transparent background lets setOutsideTouchable take effect, so a touch outside the
        // popup can close it early and fire the dismiss listener.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOutsideTouchable(true);
        // Each branch sets the icon, the background and the status bar from the same color
        // resource, so the popup and the bar read as one strip.
        if (status == 1) {
            iv.setImageResource(R.drawable.icon_toast_done);
            layout.setBackgroundResource(R.color.toast_success_color);
            StatusBarUtil.setColor((Activity) context, context.getResources().getColor(R.color.toast_success_color), 0);
        } else if (status == 2) {
            iv.setImageResource(R.drawable.icon_toast_fail);
            layout.setBackgroundResource(R.color.toast_fail_color);
            StatusBarUtil.setColor((Activity) context, context.getResources().getColor(R.color.toast_fail_color), 0);
        } else {
            iv.setImageResource(R.drawable.icon_toast_info);
            layout.setBackgroundResource(R.color.toast_normal_color);
            StatusBarUtil.setColor((Activity) context, context.getResources().getColor(R.color.toast_normal_color), 0);
        }
        pw.showAtLocation(view, Gravity.TOP, 0, 0);
        // Stored so the next call can close it.
        popupWindow = pw;
        // Restores the caller's status color however the popup closes, including on an outside
        // touch, which the timer below would not cover.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setColor((Activity) context, statusColor, 0);
            }
        });
        // After 1800 ms this restores the status color and closes this popup; a newer showToast
        // cancels this runnable before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.setColor((Activity) context, statusColor, 0);
                pw.dismiss();
            }
        }, 1800);
    }

    /**
     * Draws the existing typeface with a faux-bold paint instead of switching to a bold font.
     */
    public static void setBlodText(TextView view) {
        view.getPaint().setFakeBoldText(true);
    }

    /**
     * Builds, but does not show, a dialog with the loading layout and the loading_dialog style;
     * the caller shows and dismisses it. isCanCancel decides whether the back key can dismiss it.
     */
    public static Dialog getLoadingDialog(Context context, boolean isCanCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        final  Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(isCanCancel);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }

    public static void loadImage(ImageView imageView, int id) {
        Glide.with(context)
                .load(id)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Same load as loadImage, passed through GlideRoundTransform built from the context alone;
     * loadImageSetCorner below builds it with px as well.
     */
    public static void loadImageCorner(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransform(context))
                .into(imageView);
    }

    public static void loadImageSetCorner(ImageView imageView, String url, int px) {
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransform(context, px))
                .into(imageView);
    }

    /**
     * Showing requests focus first because the input method only attaches to a focused view;
     * hiding goes through the view's window token, so view must be attached to a window.
     */
    public static void isShowSoftKeyboard(Context context, View view, boolean show) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // 如果开启
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // 隐藏输入法
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wires a clear button: imageView and line appear while the field has text and disappear when
     * it loses focus, and a tap on imageView empties the field. Example: typing "a" shows both,
     * and deleting back to "" hides both through the watcher.
     */
    public static void setEditTextListener(final EditText editText, final View imageView, final View line) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String temp = ((EditText) v).getText().toString();
                // Regaining focus brings them back only when text is already present; losing focus
                // hides them whatever the text.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(temp)) {
                        imageView.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, focused or not, so a setText on an unfocused field also
                // shows them.
                if (!TextUtils.isEmpty(s.toString())) {
                    imageView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the empty check once the edit has settled.
                if (TextUtils.isEmpty(s.toString())) {
                    imageView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher above, which then hides imageView and
                // line.
                editText.setText("");
            }
        });
    }

    /**
     * Turns each entry in list into a colored, non-underlined link over str; a tap calls listener
     * with textView and that entry's type and resourceId. Each span runs from getStart() to
     * getStart() plus getLength(), which must fall within str; for example, start 6 with length 5
     * on "Hello world" covers "world". Null entries are skipped, and an empty list leaves plain
     * text.
     */
    public static void setCustomText(final TextView textView, String str, int color, final List<HighLightBean> list, final OnTextClickListener listener) {
        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < list.size(); i++) {
            final HighLightBean highLightBean = list.get(i);
            if (highLightBean != null) {
                int start = highLightBean.getStart();
                int end = start + highLightBean.getLength();
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onTextClick(textView, highLightBean.getType(), highLightBean.getResourceId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the default link drawing from super but removes its underline.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it, tapping the text does
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Single-span form that colors and links str from start to start plus length and reports the
     * given type and resourceId on a tap. A null or empty str returns before textView is touched,
     * so it keeps its old text.
     */
    public static void setCustomText(final TextView textView, String str, int color, int start, int length, final int type, final String resourceId, final OnTextClickListener listener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SpannableString spannableString = new SpannableString(str);
        int end = start + length;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onTextClick(textView, type, resourceId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
