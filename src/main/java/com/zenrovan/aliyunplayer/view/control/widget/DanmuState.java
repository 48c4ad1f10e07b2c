/*
 * A two-value enum with no fields or methods; Open and Close are its only states.
 */
package com.zenrovan.aliyunplayer.view.control.widget;

/**
 * 弹幕开关状态
 */
public enum DanmuState {
    Open, Close
}
