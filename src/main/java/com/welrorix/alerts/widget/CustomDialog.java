/*
 * Shows a confirm dialog described by a Builder: an optional title and content, then either a
 * confirm and cancel pair or, after singleShow, a single button. The AlertDialog is created from
 * builder.context when the CustomDialog is built, but its layout and texts are applied only in
 * show(). Each button dismisses the dialog first and then reports to the builder's listener as
 * positive, negative or neutral.
 */
package com.welrorix.alerts.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrorix.alerts.AlertApplication;
import com.welrorix.alerts.R;

public class CustomDialog implements View.OnClickListener {

    /**
     * Created once per CustomDialog, and each show() call reuses it.
     */
    private AlertDialog alertDialog;

    private Builder builder;

    /**
     * builder.context must already be set, because it is used here to create the AlertDialog.
     */
    public CustomDialog(Builder builder) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(builder.context).create();
        }
        this.builder = builder;
    }

    /**
     * Does nothing while the dialog is already showing. The custom layout goes into the window
     * only after show(), once the window exists; an empty title or content leaves that view with
     * the layout's own visibility.
     */
    @SuppressLint("WrongConstant")
    public void show() {
        if (alertDialog == null || alertDialog.isShowing()) {
            return;
        }
        alertDialog.show();
        alertDialog.setCancelable(builder.cancelable);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_common_dialog);
        View rootView = window.getDecorView();
        TextView tvTitle = ButterKnife.findById(rootView, R.id.tv_title);
        TextView tvContent = ButterKnife.findById(rootView, R.id.tv_content);
        Button btConfirm = ButterKnife.findById(rootView, R.id.bt_confirm);
        Button btCancel = ButterKnife.findById(rootView, R.id.bt_cancel);
        Button btSingle = ButterKnife.findById(rootView, R.id.bt_known);
        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btSingle.setOnClickListener(this);

        String title = builder.title;
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(builder.content);
        }

        // textGravity is Gravity.CENTER unless the Builder changed it.
        tvContent.setGravity(builder.textGravity);

        // Hides the pair and shows the single button; its label changes only when singleText is
        // non-empty, otherwise the layout's text stays.
        if (builder.singleShow) {
            btConfirm.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btSingle.setVisibility(View.VISIBLE);
            btSingle.setTextColor(builder.singleTextColor);
            if (!TextUtils.isEmpty(builder.singleText)) {
                btSingle.setText(builder.singleText);
            }
        }

        // Labels are replaced only when non-empty, so the layout's default texts remain otherwise.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            btConfirm.setText(builder.positiveText);
        }
        btConfirm.setTextColor(builder.positiveTextColor);
        btCancel.setTextColor(builder.negativeTextColor);

        if (!TextUtils.isEmpty(builder.negativeText)) {
            btCancel.setText(builder.negativeText);
        }
    }

    /**
     * Dismisses before calling the listener; with no listener, a tap only closes the dialog. The
     * which argument tells the buttons apart: BUTTON_POSITIVE for confirm, BUTTON_NEGATIVE for
     * cancel and BUTTON_NEUTRAL for the single button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                alertDialog.dismiss();
                if (builder != null && builder.listener != null) {
                    builder.listener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
                break;

            case R.id.bt_cancel:
                alertDialog.dismiss();
                if (builder != null && builder.listener != null) {
                    builder.listener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                }
                break;

            case R.id.bt_known:
                alertDialog.dismiss();
                if (builder != null && builder.listener != null) {
                    builder.listener.onClick(alertDialog, DialogInterface.BUTTON_NEUTRAL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects dialog options through chained setters, and nothing is applied until show().
     * cancelable defaults to false, so the back key does not close the dialog unless it is
     * enabled.
     */
    public static class Builder {
        Context context;
        String title;
        String content;
        String negativeText;
        String positiveText;
        String singleText;
        boolean singleShow;
        @ColorInt
        int negativeTextColor;
        @ColorInt
        int positiveTextColor;
        @ColorInt
        int singleTextColor;
        int textGravity;
        boolean cancelable;
        DialogInterface.OnClickListener listener;

        /**
         * Sets the defaults: centered content, purple confirm and cancel text, and color_969fa9
         * for the single button, all read from application resources.
         */
        public Builder() {
            this.textGravity = Gravity.CENTER;
            this.positiveTextColor = AlertApplication.getContext().getResources().getColor(R.color.purple);
            this.negativeTextColor = AlertApplication.getContext().getResources().getColor(R.color.purple);
            this.singleTextColor = AlertApplication.getContext().getResources().getColor(R.color.color_969fa9);
        }

        public Builder textGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder negativeTextColor(@ColorInt int color) {
            this.negativeTextColor = color;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder click(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder singleText(String text) {
            this.singleText = text;
            return this;
        }

        /**
         * Switches show() to the single-button form; this Builder has no setter that switches it
         * back.
         */
        public Builder singleShow() {
            this.singleShow = true;
            return this;
        }

        public Builder singleTextColor(@ColorInt int color) {
            this.singleTextColor = color;
            return this;
        }

        public Builder positiveTextColor(@ColorInt int color) {
            this.positiveTextColor = color;
            return this;
        }

        /**
         * context must be set beforehand, because CustomDialog creates its AlertDialog from it
         * straight away.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }

    }
}
