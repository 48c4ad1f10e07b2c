/*
 * Draws its own rounded background and rebuilds it on every change of the enabled state, so the
 * colour always matches that state. The text is white and centred.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;

/**
 * Rounded submit button: app colour when enabled, grey when disabled.
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // The first background follows the current enabled state, which the superclass may already
        // have set from XML attributes.
        updateBackground(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateBackground(enabled);
    }

    private void updateBackground(boolean enabled) {
        // A new drawable is made on each call instead of recolouring the old one, so no background
        // is shared between states or buttons. The 22 dp radius rounds the ends fully on a button
        // up to 44 dp tall.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(22));
        drawable.setColor(enabled ? ContextCompat.getColor(getContext(), R.color.colorPrimary)
                : ContextCompat.getColor(getContext(), R.color.widget_button_disabled));
        setBackground(drawable);
    }
}
