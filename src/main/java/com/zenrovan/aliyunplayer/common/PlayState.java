/*
 * Player lifecycle states, passed to control views through setPlayState.
 */
package com.zenrovan.aliyunplayer.common;

/**
 * 播放状态
 */
public enum PlayState {
    Idle, Prepared, Playing, Paused, Stopped, Completed
}
