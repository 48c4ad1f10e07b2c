package com.nb350.nbyb.v150.live_room.main;

/**
 * 直播间播放状态: 直播, 播放录像, 停止播放
 */
public enum PlayState {
    PLAY_LIVE,
    PLAY_RECORD,
    STOP_PLAY
}
