/*
 * Draws the backdrop of a danmaku item onto a Canvas, either as a bitmap stretched over the item's
 * painted box or as a solid rounded rectangle. It also narrows an untyped style object to
 * DanmakuStyle. Both draw methods place the box at the given left and top, sized by the item's
 * paintWidth and paintHeight.
 */
package app.gift;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import danmaku.model.DanmakuStyle;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class CanvasPainter {
    /**
     * The paint and rectangles are rebuilt on every draw call, so between calls they only hold
     * what the last call created.
     */
    private Paint paint;
    private Rect srcRect;
    private Rect dstRect;
    private RectF roundRect;

    /**
     * 从Data中提取样式
     */
    public DanmakuStyle asMessageStyle(Object styleData) {
        // Anything that is not a DanmakuStyle, null included, yields null, so callers must check
        // the result.
        if (styleData == null || !(styleData instanceof DanmakuStyle)) {
            return null;
        }
        return (DanmakuStyle) styleData;
    }


    /**
     * 绘制装饰图片
     */
    public void drawScaledBitmap(BaseDanmaku item, Canvas canvas, float left,
                                 float top, Bitmap bitmap) {
        // Float sizes are truncated to int, so a paintWidth of 120.7 becomes 120 px.
        int mWidth = (int) item.paintWidth;
        int mHeight = (int) item.paintHeight;
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        // 图片区域
        srcRect = new Rect(0, 0, bWidth, bHeight);
        // 画在哪里
        dstRect = new Rect((int) left, (int) top,
                (int) left + mWidth, (int) top + mHeight);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // 保持颜色的抖动
        paint.setDither(true);
        // The whole bitmap is mapped onto dstRect without keeping its aspect ratio: a 100x50
        // bitmap on a 200x40 item is stretched 2x wide and squeezed to 0.8x high.
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }


    /**
     * 画一个纯色的圆角矩形
     */
    public void drawRoundRect(BaseDanmaku item, Canvas canvas, float left, float top, int color, int radius) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        //矩形的范围
        roundRect = new RectF(left, top, left + item.paintWidth, top + item.paintHeight);
        canvas.drawRoundRect(roundRect, (float) radius, (float) radius, paint);
    }
}
