package danmaku.render;

import android.text.Spanned;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * 释放弹幕的 Spanned 内容和样式
 */
public class DanmakuCacheCleaner extends BaseCacheStuffer.Proxy {

    public DanmakuCacheCleaner() {
    }

    /**
     * Clears Spanned content and the style in item.tag. Plain non-Spanned content is kept.
     */
    @Override
    public void releaseResource(BaseDanmaku item) {
        if (item.text instanceof Spanned) {
            item.text = null;
        }
        if (item.tag != null) {
            item.tag = null;
        }
    }

    @Override
    public void prepareDrawing(BaseDanmaku item, boolean fromWorkerThread) {

    }
}
