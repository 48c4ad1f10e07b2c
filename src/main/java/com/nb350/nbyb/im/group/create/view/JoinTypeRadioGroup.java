/*
 * Join-mode picker that inflates a radio group plus a code input and records the checked mode in
 * joinType as the selection changes. Callers read getType for the mode and getCode for the number
 * typed into et_code. The two are independent, so getCode parses the text whatever mode is
 * checked.
 */
package com.nb350.nbyb.im.group.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;

public class JoinTypeRadioGroup extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * Stays 0 until one of the three listed buttons is checked.
     */
    private int joinType = 0; // 1.自由加入，2.申请入群，3.验证码入群
    private EditText codeEditText;

    public JoinTypeRadioGroup(Context context) {
        this(context, null);
    }

    public JoinTypeRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinTypeRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.radio_group_join_mode, this, true);

        RadioGroup rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(this);

        codeEditText = findViewById(R.id.et_code);
    }

    /**
     * Parses the trimmed text as an int. Empty text, non-digits or a value past int range throw
     * and give -1, so " 42 " returns 42 and "abc" returns -1.
     */
    public int getCode() {
        try {
            return Integer.parseInt(codeEditText.getText().toString().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public int getType() {
        return joinType;
    }

    /**
     * 入群方式
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button id to its mode number, and any other id leaves joinType unchanged.
        switch (checkedId) {
            case R.id.rb_open:
                joinType = 1;
                break;

            case R.id.rb_request:
                joinType = 2;
                break;

            case R.id.rb_code:
                joinType = 3;
                break;
        }
    }

}
