/*
 * Builds a vertical list of four fixed-size text rows in code and shows it as a popup below an
 * anchor view. Tapping a row closes the popup and reports the row's index and label to the
 * registered listener, if there is one.
 */
package com.nb350.nbyb.module.ranking;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nb350.nbyb.util.DensityUtils;

/**
 * Drop-down under the title's right button for the ranking period: 0 day, 1 week, 2 month,
 * 3 total.
 */
public class RankingPickerPopup extends PopupWindow {

    private static final String[] PERIODS = {"日榜", "周榜", "月榜", "总榜"};

    public interface OnRankingPickedListener {
        void onRankingPicked(int which, String name);
    }

    private OnRankingPickedListener listener;

    public RankingPickerPopup(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < PERIODS.length; i++) {
            // Each click listener captures its own final copy of the index. For example, the third
            // row reports 2 and 月榜.
            final int which = i;
            TextView item = new TextView(activity);
            item.setText(PERIODS[i]);
            item.setTextSize(14);
            item.setTextColor(Color.parseColor("#1A1A1A"));
            item.setGravity(Gravity.CENTER);
            // Each row is 80 by 40 dp, converted to pixels for the screen's density.
            item.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(80), DensityUtils.dp2px(40)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes even when no listener is set.
                    dismiss();
                    if (listener != null) {
                        listener.onRankingPicked(which, PERIODS[which]);
                    }
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a non-null background, lets a tap outside
        // the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnRankingPickedListener(OnRankingPickedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
