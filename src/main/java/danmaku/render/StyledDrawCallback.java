/*
 * Draws each item through SpannedCacheStuffer, adding an optional background and margins from the
 * DanmakuStyle that CanvasPainter.asMessageStyle reads out of item.tag. measure enlarges the
 * item's box by the margins, drawBackground fills that box, and drawText offsets the text so it
 * sits inside the margins. Items without a style draw as plain text.
 */
package danmaku.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import app.gift.CanvasPainter;

import danmaku.model.DanmakuStyle;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * ui，背景绘制，文字
 */
public class StyledDrawCallback extends SpannedCacheStuffer {

    /**
     * Used by each override to read item.tag as a style and to draw the backgrounds.
     */
    private final CanvasPainter styleStore = new CanvasPainter();

    public StyledDrawCallback() {
    }

    /**
     * Left empty, so no text stroke is drawn for any item.
     */
    @Override
    public void drawStroke(BaseDanmaku item, String content, android.graphics.Canvas canvas, float left, float top, Paint textPaint) {

    }

    /**
     * After super.measure, paintWidth grows by the left and right margins and paintHeight by the top and bottom,
     * e.g. margins of 8 add 16 to each.
     */
    @Override
    public void measure(BaseDanmaku item, TextPaint paint, boolean fromWorkerThread) {
        super.measure(item, paint, fromWorkerThread);

        DanmakuStyle style = styleStore.asMessageStyle(item.tag);
        if (style != null) {
            item.paintWidth = item.paintWidth + style.marginLeft + style.marginRight;
            item.paintHeight = item.paintHeight + style.marginTop + style.marginBottom;
        }
    }

    @Override
    public void drawBackground(BaseDanmaku item, Canvas canvas, float left, float top) {
        // An image takes precedence over colors; a rounded rectangle needs both fill and stroke
        // colors, and with only one set no background is drawn.
        DanmakuStyle style = styleStore.asMessageStyle(item.tag);
        if (style != null) {
            Bitmap image = style.image;
            if (image != null) {
                styleStore.drawScaledBitmap(item, canvas, left, top, image);
            } else {
                Integer fillColor = style.fillColor;
                Integer strokeColor = style.strokeColor;

                if (fillColor != null && strokeColor != null) {
                    styleStore.drawRoundRect(item, canvas, left, top, fillColor, strokeColor);
                }
            }
        }
    }

    @Override
    public void drawText(BaseDanmaku item, String content, android.graphics.Canvas canvas, float left, float top, TextPaint textPaint, boolean highlight) {
        DanmakuStyle style = styleStore.asMessageStyle(item.tag);
        if (style != null) {
            // Shifts by the same margins measure added, e.g. marginLeft 8 and marginTop 4 move the
            // text 8 right and 4 down.
            left += style.marginLeft;
            top += style.marginTop;
        }
        super.drawText(item, content, canvas, left, top, textPaint, highlight);
    }

    /**
     * Delegates unchanged to SpannedCacheStuffer.
     */
    @Override
    public void drawDanmaku(BaseDanmaku i, Canvas canvas, float left, float t, boolean b, AndroidDisplayer.DisplayerConfig cache) {
        super.drawDanmaku(i, canvas, left, t, b, cache);
    }
}
