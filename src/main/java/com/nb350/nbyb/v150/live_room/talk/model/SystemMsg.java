/*
 * Holds a system notice: time, text and whether it is shown highlighted; TalkMessage wraps it
 * under the system type.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 系统消息
 */
public class SystemMsg {
    public String time;
    /**
     * true: 以醒目颜色显示
     */
    public boolean highlight;
    public String text;

    public SystemMsg(String time, boolean highlight, String text) {
        this.time = time;
        this.highlight = highlight;
        this.text = text;
    }
}
