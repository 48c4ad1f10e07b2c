package com.nortanex.nb350.uikit;

/**
 * uikit配置项
 */
public class UIKitOptions {
    // 高级设置，可以设置最长可发多大消息
    public int maxInputTextLength = 5_000;
}
