/*
 * Keeps one pending piece of text and its pending style fields. append and create pass that piece
 * to applySpans. applySpans appends the text to the single shared builder, adds one span per
 * chosen style over exactly that piece, then clears the fields. Setters only record state, so
 * their order among themselves does not matter; only the from or append call they follow does.
 */
package com.zenrovan.rxtools;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece added last by from or append.
 * from("a").setBold().append("b").setForegroundColor(red).create() gives a bold "a" and a red "b".
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    private int foregroundColor;
    private boolean hasForegroundColor;
    /**
     * -1 means no size span; any value from 0 up, including 0, adds one.
     */
    private int fontSize = -1;
    private boolean bold;
    private boolean italic;
    private boolean strikethrough;
    private boolean underline;
    private ClickableSpan clickSpan;
    private Drawable drawable;

    private SpanBuilder(CharSequence text) {
        this.text = text;
    }

    public static SpanBuilder from(CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Applies the previous piece with its styles before this text becomes pending, so setters
     * called after append style only the new text.
     */
    public SpanBuilder append(CharSequence text) {
        applySpans();
        this.text = text;
        return this;
    }

    public SpanBuilder setForegroundColor(int color) {
        this.foregroundColor = color;
        this.hasForegroundColor = true;
        return this;
    }

    /**
     * Size in pixels.
     */
    public SpanBuilder setFontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public SpanBuilder setBold() {
        this.bold = true;
        return this;
    }

    public SpanBuilder setItalic() {
        this.italic = true;
        return this;
    }

    public SpanBuilder setStrikethrough() {
        this.strikethrough = true;
        return this;
    }

    public SpanBuilder setUnderline() {
        this.underline = true;
        return this;
    }

    public SpanBuilder setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    /**
     * Shows the drawable in place of the current piece; the drawable needs its bounds set.
     */
    public SpanBuilder setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Applies the last piece. Calling create again returns the same builder unchanged, because the
     * pending text is null by then.
     */
    public SpannableStringBuilder create() {
        applySpans();
        return builder;
    }

    private void applySpans() {
        // With null text the styles set so far are not cleared, so they carry over to the next
        // appended piece.
        if (text == null) {
            return;
        }
        // start and end bound just this piece: after from("ab").append("c"), the second pass spans
        // 2 to 3.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Exclusive on both sides, so later appended text is not pulled into an earlier piece's
        // span. A piece of length zero cannot take such a span, and setSpan throws for it.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (hasForegroundColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (fontSize >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize), start, end, flag);
        }
        // Bold and italic together become one BOLD_ITALIC StyleSpan rather than two spans.
        if (bold && italic) {
            builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
        } else if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        } else if (italic) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flag);
        }
        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, flag);
        }
        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (clickSpan != null) {
            // The caller's own span object is attached, so reusing one ClickableSpan on a later
            // piece moves it there rather than adding a second.
            builder.setSpan(clickSpan, start, end, flag);
        }
        if (drawable != null) {
            builder.setSpan(new ImageSpan(drawable), start, end, flag);
        }
        // The next piece starts unstyled.
        text = null;
        hasForegroundColor = false;
        fontSize = -1;
        bold = false;
        italic = false;
        strikethrough = false;
        underline = false;
        clickSpan = null;
        drawable = null;
    }
}
