// Replaces DanmakuFlameMaster's BaseCacheStuffer: measures and draws one danmaku.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /**
     * Lets the app prepare an item before it is drawn and free what it holds afterwards.
     */
    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    /**
     * Sets danmaku.paintWidth and danmaku.paintHeight.
     */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void clearCaches();

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    public void clearCache(BaseDanmaku danmaku) {
    }

    public void setProxy(Proxy adapter) {
        mProxy = adapter;
    }

    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, fromWorkerThread);
        }
    }

    public void releaseResource(BaseDanmaku danmaku) {
        clearCache(danmaku);
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }
}
