/*
 * Builds styled text in steps: append adds text and records where it began in start, and color and
 * withImage lay a span from start to the current end, so they act on the latest append, or on the
 * whole initial text before any append. build hands back the live builder itself, so later calls
 * still change it.
 */
package app.gift;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * 链式拼接富文本，color/withImage 作用于最后一次 append 的文字
 */
public class SpannableChain {
    private final SpannableStringBuilder builder;
    private int start;

    private SpannableChain(CharSequence text) {
        builder = new SpannableStringBuilder(text == null ? "" : text);
        start = 0;
    }

    public static SpannableChain create(CharSequence text) {
        return new SpannableChain(text);
    }

    public SpannableChain append(CharSequence text) {
        start = builder.length();
        // A null append adds the four letters "null", which a following color or image then
        // covers.
        builder.append(text == null ? "null" : text);
        return this;
    }

    public SpannableChain color(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The last appended text is drawn as the image instead; the drawable needs its bounds set.
     */
    public SpannableChain withImage(Drawable drawable) {
        if (drawable != null && builder.length() > start) {
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
