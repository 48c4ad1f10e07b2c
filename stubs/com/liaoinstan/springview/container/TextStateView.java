// Replacement for SpringView (not served by a registry): the text-and-spinner row the built-in headers and footers show.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred row, at least 60dp tall, whose half-height spinner stays hidden until show marks it
 * busy.
 */
class TextStateView extends LinearLayout {

    final ProgressBar progress;
    final TextView text;

    TextStateView(Context context, String initial) {
        super(context);
        setGravity(Gravity.CENTER);
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(height / 2, height / 2));
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setTextSize(14);
        text.setText(initial);
        addView(text);
    }

    void show(String message, boolean busy) {
        text.setText(message);
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
