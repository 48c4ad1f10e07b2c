// Replaces DanmakuFlameMaster's AndroidDisplayer: the surface size, density and paints for drawing danmakus.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer implements IDisplayer {

    /**
     * The paints one draw pass uses.
     */
    public static class DisplayerConfig {
        private final TextPaint paint = new TextPaint();
        private final TextPaint strokePaint = new TextPaint();
        private final Paint underlinePaint = new Paint();
        private int style = DANMAKU_STYLE_DEFAULT;
        private float styleValue = 0;
        private float scaleTextSize = 1.0f;

        public DisplayerConfig() {
            paint.setAntiAlias(true);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            underlinePaint.setStrokeWidth(2);
        }

        /**
         * The text paint set up for one item: its size (times the scale) and color, and the shadow
         * when the style is SHADOW.
         */
        public TextPaint getPaint(BaseDanmaku danmaku, boolean fromWorkerThread) {
            paint.setTextSize(danmaku.textSize * scaleTextSize);
            paint.setColor(danmaku.textColor);
            if (style == DANMAKU_STYLE_SHADOW && styleValue > 0 && danmaku.textShadowColor != Color.TRANSPARENT) {
                paint.setShadowLayer(styleValue, 0, 0, danmaku.textShadowColor);
            } else {
                paint.clearShadowLayer();
            }
            return paint;
        }

        public boolean hasStroke(BaseDanmaku danmaku) {
            return style == DANMAKU_STYLE_STROKEN && styleValue > 0 && danmaku.textShadowColor != Color.TRANSPARENT;
        }

        public TextPaint getStrokePaint(BaseDanmaku danmaku) {
            strokePaint.setTextSize(danmaku.textSize * scaleTextSize);
            strokePaint.setStrokeWidth(styleValue);
            strokePaint.setColor(danmaku.textShadowColor);
            return strokePaint;
        }

        public Paint getUnderlinePaint(BaseDanmaku danmaku) {
            underlinePaint.setColor(danmaku.underlineColor);
            return underlinePaint;
        }
    }

    private final DisplayerConfig config = new DisplayerConfig();
    private float density = 1;
    private float scaledDensity = 1;
    private int width;
    private int height;

    public DisplayerConfig getConfig() {
        return config;
    }

    /**
     * Only values[0] is kept, and only the SHADOW and STROKEN styles use it (as the shadow radius
     * or the stroke width). PROJECTION gets no offset or alpha in this stub, unlike
     * DanmakuFlameMaster, which reads its x offset, y offset and alpha from values[0] to
     * values[2].
     */
    public void setDanmakuStyle(int style, float[] values) {
        config.style = style;
        config.styleValue = values != null && values.length > 0 ? values[0] : 0;
    }

    public void setScaleTextSize(float scale) {
        config.scaleTextSize = scale;
    }

    public void setDisplayMetrics(DisplayMetrics metrics) {
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getScaledDensity() {
        return scaledDensity;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
