/*
 * Colour choices for control bars, applied through BaseControlView.setTheme.
 */
package com.zenrovan.aliyunplayer.common;

/**
 * 控制栏主题颜色
 */
public enum Theme {
    Blue, Green, Orange, Red
}
