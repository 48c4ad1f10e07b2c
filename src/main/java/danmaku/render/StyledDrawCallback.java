package danmaku.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import app.gift.CanvasPainter;

import danmaku.model.DanmakuStyle;

import g.a.a.d.b.d_2;
import g.a.a.d.b.s.k_2;

/**
 * ui，背景绘制，文字
 */
public class StyledDrawCallback extends k_2 {

    private final CanvasPainter styleStore = new CanvasPainter();

    public StyledDrawCallback() {
    }

    /**
     * Left empty, so this overload draws nothing.
     */
    @Override
    public void a(g.a.a.d.b.d_2 item, String content, android.graphics.Canvas canvas, float left, float top, Paint textPaint) {

    }

    /**
     * After super.a, item.p grows by the left and right margins and item.q by the top and bottom,
     * e.g. margins of 8 add 16 to each.
     */
    @Override
    public void a(g.a.a.d.b.d_2 item, TextPaint paint, boolean fromWorkerThread) {
        super.a(item, paint, fromWorkerThread);

        DanmakuStyle style = styleStore.asMessageStyle(item.f);
        if (style != null) {
            item.p = item.p + style.marginLeft + style.marginRight;
            item.q = item.q + style.marginTop + style.marginBottom;
        }
    }

    @Override
    public void a(d_2 item, Canvas canvas, float left, float top) {
        DanmakuStyle style = styleStore.asMessageStyle(item.f);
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

    /**
     * Shifts the text by the left and top margins so it sits inside the area widened above.
     */
    @Override
    public void a(g.a.a.d.b.d_2 item, String content, android.graphics.Canvas canvas, float left, float top, TextPaint textPaint, boolean highlight) {
        DanmakuStyle style = styleStore.asMessageStyle(item.f);
        if (style != null) {
            left += style.marginLeft;
            top += style.marginTop;
        }
        super.a(item, content, canvas, left, top, textPaint, highlight);
    }

    @Override
    public void a(g.a.a.d.b.d_2 i, Canvas canvas, float left, float t, boolean b, g.a.a.d.b.s.a_2.a_3 cache) {
        super.a(i, canvas, left, t, b, cache);
    }
}
