/*
 * Compound input row that inflates a layout holding a code EditText and a get-code TextView, and
 * exposes both through getters. After a code is requested, startCountDown runs a 60-second
 * countdown on the TextView: it disables the label and shows the remaining seconds on each tick.
 * onFinish re-enables the label with retry text. onDetachedFromWindow cancels any running timer.
 */
package com.nb350.nbyb.module.pwd;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;

/**
 * 验证码输入栏
 */
public class CodeEditText extends RelativeLayout {
    private EditText etCode;
    private TextView tvGetCode;

    public EditText getEtCode() {
        return etCode;
    }

    public TextView getTvGetCode() {
        return tvGetCode;
    }

    public CodeEditText(Context context) {
        this(context, null);
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void startCountDown() {
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(Color.parseColor("#999999"));
        // Cancelling the previous timer keeps two countdowns from writing to the same label when
        // this method is called again before the first one ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remainder, e.g. 59400 ms left gives 59 and the label
                // "59s".
                tvGetCode.setText(String.valueOf(millisUntilFinished / 1000 + "s"));
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(Color.parseColor("#F44236"));
                tvGetCode.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_edittext_code, this, true);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_getCode);
    }


}
