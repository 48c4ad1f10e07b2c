/*
 * A plain holder for one gift banner's drawables and styled message.
 */
package com.nb350.nbyb.widget.superGift;

public class GiftInfo {
    public int backgroundRes;//礼物消息背景图片
    public int gifRes;//礼物gif图片
    public CharSequence content;//礼物消息文字
}
