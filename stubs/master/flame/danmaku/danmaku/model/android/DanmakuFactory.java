// Replaces DanmakuFlameMaster's DanmakuFactory: makes danmaku items of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** How long a scrolling item takes to cross the view, before the speed factor. */
    public static final long REAL_DANMAKU_DURATION = 3800;

    public static DanmakuFactory create() {
        return new DanmakuFactory();
    }

    /**
     * Returns null for a type the view cannot show.
     */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                return new BaseDanmaku(type);
            default:
                return null;
        }
    }
}
