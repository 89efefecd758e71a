package com.garvonor.sjgl.timemanagement.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Keeps a tapped view disabled until the time has run out, so that a double tap acts once.
 */
public class ClickTime extends CountDownTimer {
    private final View view;

    public ClickTime(View view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        view.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }
}
