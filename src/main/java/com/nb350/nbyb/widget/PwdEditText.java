/*
 * Inflates an edit text with an eye icon. pwdVisible holds the current mode, and each tap flips it
 * and swaps the transformation method. The same tap marks the icon selected while the text is
 * readable and moves the cursor to the end. Callers reach the field through getEtPwd.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;

/**
 * 密码输入栏: a hidden password field with an eye button that shows or hides the text.
 */
public class PwdEditText extends RelativeLayout {
    private EditText etPwd;
    /**
     * Starts false, so the first tap reveals the text.
     */
    private boolean pwdVisible;

    public EditText getEtPwd() {
        return etPwd;
    }

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_edittext_pwd, this, true);
        etPwd = findViewById(R.id.et_pwd);
        final ImageView ivEye = findViewById(R.id.iv_eye);
        ivEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdVisible = !pwdVisible;
                etPwd.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                ivEye.setSelected(pwdVisible);
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character for further typing.
                etPwd.setSelection(etPwd.getText().length());
            }
        });
    }
}
