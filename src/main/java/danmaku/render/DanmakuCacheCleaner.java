package danmaku.render;

import android.text.Spanned;

import g.a.a.d.b.d_2;

/**
 * 释放弹幕的 Spanned 内容和样式
 */
public class DanmakuCacheCleaner extends g.a.a.d.b.s.b_2.a_2 {

    public DanmakuCacheCleaner() {
    }

    /**
     * Clears Spanned content and the style in item.f. Plain non-Spanned content is kept.
     */
    @Override
    public void a(d_2 item) {
        if (item.c instanceof Spanned) {
            item.c = null;
        }
        if (item.f != null) {
            item.f = null;
        }
    }

    @Override
    public void a(d_2 item, boolean fromWorkerThread) {

    }
}
