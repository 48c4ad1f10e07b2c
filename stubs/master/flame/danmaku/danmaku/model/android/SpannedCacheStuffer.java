// Replaces DanmakuFlameMaster's SpannedCacheStuffer: draws Spanned text (images, colors) through a StaticLayout.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.ref.SoftReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku.text instanceof Spanned) {
            StaticLayout layout = makeLayout(danmaku.text, paint);
            danmaku.paintWidth = layout.getWidth();
            danmaku.paintHeight = layout.getHeight();
            danmaku.obj = new SoftReference<>(layout);
            return;
        }
        super.measure(danmaku, paint, fromWorkerThread);
    }

    /**
     * top is the text baseline, as SimpleTextCacheStuffer passes it; the layout is drawn from the
     * line top.
     */
    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        if (!(danmaku.obj instanceof SoftReference) || danmaku.text == null) {
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
            return;
        }
        Object ref = ((SoftReference<?>) danmaku.obj).get();
        StaticLayout layout;
        if (ref instanceof StaticLayout && ((StaticLayout) ref).getText() == danmaku.text) {
            layout = (StaticLayout) ref;
        } else {
            layout = makeLayout(danmaku.text, paint);
            danmaku.obj = new SoftReference<>(layout);
        }
        canvas.save();
        canvas.translate(left, top + paint.ascent());
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void clearCache(BaseDanmaku danmaku) {
        danmaku.obj = null;
    }

    private StaticLayout makeLayout(CharSequence text, TextPaint paint) {
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        return new StaticLayout(text, paint, Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }
}
