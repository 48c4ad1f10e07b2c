package com.zenrovan.aliyunplayer.common;

/**
 * 引起锁屏的事件
 */
public enum PlayerEvent {
    /** The user tapped the lock. */
    LockClick,
    /** The player went full screen. */
    FullScreen
}
