package com.nb350.nbyb.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时
 */
public class ButtonCountDownUtils {

    /**
     * Disables the button and shows the seconds left ("59 秒"); at the end the button is enabled
     * again with its original text. Cancel the returned timer when the screen goes away.
     */
    public static CountDownTimer startCountDown(final TextView button, long seconds) {
        final String originalText = button.getText().toString();
        button.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + " 秒");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(originalText);
            }
        };
        timer.start();
        return timer;
    }
}
