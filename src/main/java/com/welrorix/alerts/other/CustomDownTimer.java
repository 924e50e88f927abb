package com.welrorix.alerts.other;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get captcha" button: disabled and counting seconds while running, clickable
 * again when finished.
 */
public class CustomDownTimer extends CountDownTimer {

    private TextView textView;

    public CustomDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
