/*
 * Inflates an edit text with a clear icon and ties the icon's visibility to the field's content
 * through a text watcher. The icon shows while there is text and hides when the field is empty.
 * Callers read and set the number through getEtPhone.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;

/**
 * 手机号输入栏: an 11-digit phone field with a clear button that shows while it has text.
 */
public class PhoneEditText extends RelativeLayout {
    private EditText etPhone;

    public EditText getEtPhone() {
        return etPhone;
    }

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_edittext_phone, this, true);
        etPhone = findViewById(R.id.et_phone);
        final ImageView ivClear = findViewById(R.id.iv_clear);
        // Hidden at first; the watcher only reacts to later changes, including text set by
        // callers.
        ivClear.setVisibility(View.GONE);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which then hides the icon again.
                etPhone.setText("");
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whether typed, pasted or set in code, so the icon never
                // lags behind the content.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
