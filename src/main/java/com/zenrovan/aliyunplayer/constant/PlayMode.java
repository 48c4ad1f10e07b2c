/*
 * Chooses which PlayerData list supplies sources and which control bars show.
 */
package com.zenrovan.aliyunplayer.constant;

/**
 * 播放模式：直播、录播列表、点播视频
 */
public enum PlayMode {
    LIVE, RECORD, VIDEO
}
