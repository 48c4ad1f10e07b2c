// Replaces DanmakuFlameMaster's SimpleTextCacheStuffer: plain one-line text drawing.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text with line breaks is measured as a single line here, while DanmakuFlameMaster
        // measures a multi-line danmaku line by line.
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = (fm.descent - fm.ascent) + 2 * danmaku.padding;
    }

    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText != null ? lineText : String.valueOf(danmaku.text), left, top, paint);
    }

    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        canvas.drawText(lineText != null ? lineText : String.valueOf(danmaku.text), left, top, paint);
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    @Override
    public void clearCaches() {
    }

    /**
     * Background first, then the stroke (if the style has one), then the text with its baseline
     * below the top by the font ascent, then the underline.
     */
    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        float textLeft = left + danmaku.padding;
        float textTop = top + danmaku.padding;
        TextPaint paint = displayerConfig.getPaint(danmaku, fromWorkerThread);
        drawBackground(danmaku, canvas, left, top);
        if (displayerConfig.hasStroke(danmaku)) {
            TextPaint strokePaint = displayerConfig.getStrokePaint(danmaku);
            drawStroke(danmaku, null, canvas, textLeft, textTop - strokePaint.ascent(), strokePaint);
        }
        // The text is also drawn as one line here; DanmakuFlameMaster draws each line of a
        // multi-line danmaku in turn.
        drawText(danmaku, null, canvas, textLeft, textTop - paint.ascent(), paint, fromWorkerThread);
        if (danmaku.underlineColor != 0) {
            float y = top + danmaku.paintHeight - 1;
            canvas.drawLine(left, y, left + danmaku.paintWidth, y, displayerConfig.getUnderlinePaint(danmaku));
        }
    }
}
