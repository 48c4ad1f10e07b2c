// Replaces DanmakuFlameMaster's IDanmakuView: what the app calls on a danmaku view.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * This stub declares only part of the library's IDanmakuView; the real interface also has members
 * such as seekTo, show and hide.
 */
public interface IDanmakuView {

    interface OnDanmakuClickListener {
        /**
         * @param danmakus the items under the tap
         * @return true when the click is handled
         */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void addDanmaku(BaseDanmaku item);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    void clearDanmakusOnScreen();

    IDanmakus getCurrentVisibleDanmakus();

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    OnDanmakuClickListener getOnDanmakuClickListener();

    void start();

    void start(long position);

    void stop();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    long getCurrentTime();

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    boolean isDanmakuDrawingCacheEnabled();
}
