package com.zenrovan.danmu;

import android.content.Context;

import danmaku.core.DanmakuManager;
import master.flame.danmaku.controller.IDanmakuView;

/**
 * 播放器上的弹幕：礼物弹幕和文字弹幕
 */
public class DanmuController {
    private DanmakuManager manager;

    public DanmuController(Context context, IDanmakuView danmakuView) {
        manager = new DanmakuManager(context, danmakuView);
    }

    /**
     * A gift line: giftId picks the gift (1 to 8, as DanmakuKind), with the sender's nick, level
     * and the gift count.
     */
    public void addDanmu(int giftId, String nick, int level, int count) {
        if (manager != null) {
            manager.sendByIndex(giftId, nick, level, count);
        }
    }

    /**
     * A text line; [:name] tags show as emoji.
     */
    public void addText(String text) {
        if (manager != null && text != null) {
            manager.sendText(text);
        }
    }

    public void pause() {
        if (manager != null) {
            manager.pause();
        }
    }

    public void resume() {
        if (manager != null) {
            manager.resume();
        }
    }

    public void clear() {
        if (manager != null) {
            manager.clear();
        }
    }

    public void release() {
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }
}
