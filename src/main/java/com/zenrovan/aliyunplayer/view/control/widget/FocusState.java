/*
 * A two-value enum, ON or OFF, carrying no other data or behaviour.
 */
package com.zenrovan.aliyunplayer.view.control.widget;

/**
 * 关注状态
 */
public enum FocusState {
    ON, OFF
}
