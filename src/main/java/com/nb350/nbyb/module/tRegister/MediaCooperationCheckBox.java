/*
 * Lays out one check box per string in R.array.media_cooperation_options, side by side at equal
 * width, and reads the checked ones back as text. The boxes are built once in the constructor and
 * are not changed here.
 */
package com.nb350.nbyb.module.tRegister;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nb350.nbyb.R;

/**
 * 合作方式 of the teacher registration: one check box per way of working with the platform
 * (R.array.media_cooperation_options).
 */
public class MediaCooperationCheckBox extends LinearLayout {

    public MediaCooperationCheckBox(Context context) {
        this(context, null);
    }

    public MediaCooperationCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String option : context.getResources().getStringArray(R.array.media_cooperation_options)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(option);
            // Zero width with weight 1 shares the row equally among the boxes.
            addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * The checked options, joined by ","; "" when none is checked.
     */
    public String getCheckTxt() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) getChildAt(i);
            if (checkBox.isChecked()) {
                // A comma is added only before the second and later checked texts, so two checked
                // boxes A and B give "A,B".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(checkBox.getText());
            }
        }
        return sb.toString();
    }
}
