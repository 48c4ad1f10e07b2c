package com.zenrovan.aliyunplayer.common;

/**
 * 可锁屏的播放器部件
 */
public interface ScreenLockable {
    void lockScreen(PlayerEvent event);

    void unlockScreen();

    /**
     * Back to the state before any play.
     */
    void reset();
}
