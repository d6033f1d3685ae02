/*
 * Counts down on a TextView such as a send-code button: start() sets the running flag, disables
 * the view and starts an Android CountDownTimer. Each tick writes the whole seconds left, and the
 * finish clears the flag, puts back the saved text and enables the view again; cancel() only
 * clears the flag and stops the timer.
 */
package com.tallenor.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: start() disables the view and shows the seconds left ("59秒"), then restores the
 * view's text and enables it again.
 */
public class ValidateCodeTimer {

    private TextView view;
    private String text;
    private CountDownTimer timer;
    private boolean running = false;

    public ValidateCodeTimer(TextView view, String text, int seconds, int interval) {
        this.view = view;
        this.text = text;
        // Both values are whole seconds, widened to long before multiplying by 1000; for example
        // (60, 1) runs 60,000 ms in 1,000 ms ticks.
        timer = new CountDownTimer(seconds * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remainder, so 58,700 ms left shows "58秒".
                ValidateCodeTimer.this.view.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                running = false;
                ValidateCodeTimer.this.view.setText(ValidateCodeTimer.this.text);
                ValidateCodeTimer.this.view.setEnabled(true);
            }
        };
    }

    public void start() {
        running = true;
        view.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        running = false;
        timer.cancel();
    }

    public boolean isRunning() {
        return running;
    }
}
