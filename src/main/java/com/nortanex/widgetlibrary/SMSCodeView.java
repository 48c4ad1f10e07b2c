/*
 * Shows a six-box code entry whose digits all come from one EditText. Each text change is copied
 * character by character into the boxes, the box at the next free index is marked selected, and
 * the callback fires when the text length reaches CODE_LENGTH. startCountDown disables the resend
 * label for 60 s through a CountDownTimer. countDownEnd keeps the absolute end time, so
 * onAttachedToWindow can restart the timer for the time left after onDetachedFromWindow cancelled
 * it. Completion and resend taps are dropped while no callback is set.
 */
package com.nortanex.widgetlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code entry: six digit boxes over one hidden field, and a resend link with a 60 s count down.
 * The callback gets the code once all six digits are in, and resend taps after the count down.
 */
public class SMSCodeView extends LinearLayout {

    /**
     * Sets how many boxes are built and the text length at which onComplete fires; characters past
     * this index get no box.
     */
    public static final int CODE_LENGTH = 6;

    private final EditText etCode;
    private final TextView tvResend;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private Callback callback;
    /**
     * Running timer, or null after onDetachedFromWindow; startCountDown cancels any earlier one
     * before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Elapsed-realtime millis at which the count down ends, or 0 when none runs; it survives
     * detaching so that a reattach resumes the remaining time.
     */
    private long countDownEnd;

    /**
     * onComplete fires on every text change that leaves exactly CODE_LENGTH characters, so
     * deleting a digit and typing it again reports the code a second time.
     */
    public interface Callback {
        void onComplete(String code);

        /**
         * Comes from taps on the resend label; while the count down runs the label is disabled,
         * and Android does not deliver clicks to a disabled view.
         */
        void onResend();
    }

    public SMSCodeView(Context context) {
        this(context, null);
    }

    public SMSCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_sms_code, this, true);
        etCode = findViewById(R.id.et_code);
        tvResend = findViewById(R.id.tv_resend);
        LinearLayout llBoxes = findViewById(R.id.ll_boxes);
        // Box side of 40 dp and horizontal margin of 4 dp converted to pixels; at density 2.0, for
        // example, a box is 80 px with 8 px on each side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#1A1A1A"));
            // Each box gets its own StateListDrawable instance, so the selected state of one box
            // does not change the frame of another.
            box.setBackground(createBoxBackground(context));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            llBoxes.addView(box, lp);
            boxes[i] = box;
        }

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With code "12", boxes 0 and 1 show 1 and 2, box 2 is selected and boxes 3 to 5
                // are empty; at six characters no box is selected because index 6 does not exist.
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                    boxes[i].setSelected(i == code.length());
                }
                if (code.length() == CODE_LENGTH && callback != null) {
                    callback.onComplete(code);
                }
            }
        });
        // Tapping the box row focuses the field and raises the keyboard, because the boxes
        // themselves take no input.
        llBoxes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        tvResend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResend();
                }
            }
        });
        // Marks the first box before any text change, matching what afterTextChanged does for an
        // empty code.
        boxes[0].setSelected(true);
    }

    /**
     * Grey frame; the box where the next digit goes gets a red frame.
     */
    private static StateListDrawable createBoxBackground(Context context) {
        // A 1 dp stroke converted to pixels, used by both states.
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setStroke(stroke, Color.parseColor("#CCCCCC"));
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.WHITE);
        selected.setStroke(stroke, Color.parseColor("#F44236"));
        StateListDrawable drawable = new StateListDrawable();
        // The selected state must be added before the empty state set, because StateListDrawable
        // picks the first matching entry and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Disables resend for 60 s, clears the entered code and shows the seconds left.
     */
    public void startCountDown() {
        // Cancelling first keeps two timers from writing the label at once when the count down is
        // restarted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing the field also runs afterTextChanged, so the boxes empty and the first box
        // becomes selected again.
        etCode.setText("");
        tvResend.setEnabled(false);
        tvResend.setTextColor(Color.parseColor("#999999"));
        // Absolute end time kept for onAttachedToWindow; elapsedRealtime does not change with wall
        // clock adjustments.
        countDownEnd = SystemClock.elapsedRealtime() + 60000;
        runTimer(60000);
    }

    private void runTimer(long millis) {
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining millis divided by 1000 and truncated; for example, 59400 ms left shows
                // 59.
                tvResend.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // A zero end time tells onAttachedToWindow that there is nothing to resume.
                countDownEnd = 0;
                tvResend.setEnabled(true);
                tvResend.setTextColor(Color.parseColor("#F44236"));
                tvResend.setText("重新发送");
            }
        };
        countDownTimer.start();
    }

    public void showKeyboard() {
        // Focus is requested first because showSoftInput only acts for the focused view.
        etCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etCode, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a count down that a detach cancelled, where the timer is null but the end
        // is still set; if the end has already passed, the timer runs for 0 ms and onFinish
        // re-enables resend.
        if (countDownTimer == null && countDownEnd != 0) {
            runTimer(Math.max(0, countDownEnd - SystemClock.elapsedRealtime()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the timer from updating a detached layout; setting it to null
        // lets onAttachedToWindow restart it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
