/*
 * Colours the text in two parts: it clamps the split point into the text, then applies one
 * foreground span to each side of it.
 */
package com.nb350.nbyb.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 两段颜色的文字
 */
public class SpannableTextBuilder {

    /**
     * Characters before splitIndex get firstColor, the rest secondColor. Colors are "#RRGGBB".
     */
    public SpannableStringBuilder build(String text, String firstColor, int splitIndex, String secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The split is clamped to 0..length. For "abcde", a splitIndex of 7 gives 5, so only the
        // first colour is used; -2 gives 0, so only the second is used. Empty text gets no span at
        // all.
        int split = Math.max(0, Math.min(splitIndex, text.length()));
        if (split > 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(firstColor)), 0, split,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (split < text.length()) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(secondColor)), split, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
