package com.nb350.nbyb.module.t_mgr_earning;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the earning period under the title's right text: 今日 (0), 本周 (1), 本月 (2).
 * Every registered listener hears each choice; the tabs check whether they are the one shown.
 */
public class OptionPopup extends PopupWindow {

    public interface OptionSelectedListener {
        void onOptionSelected(int position, String optionText);
    }

    private static final String[] OPTIONS = {"今日", "本周", "本月"};

    private final List<OptionSelectedListener> listeners = new ArrayList<>();

    public OptionPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        for (int i = 0; i < OPTIONS.length; i++) {
            final int position = i;
            final TextView option = new TextView(context);
            option.setText(OPTIONS[i]);
            option.setTextColor(Color.parseColor("#1A1A1A"));
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding * 2, padding, padding * 2, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    for (OptionSelectedListener listener : new ArrayList<>(listeners)) {
                        listener.onOptionSelected(position, OPTIONS[position]);
                    }
                }
            });
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Adds a listener; earlier ones stay registered.
     */
    public void setOnOptionSelectedListener(OptionSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Opens the options below anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
