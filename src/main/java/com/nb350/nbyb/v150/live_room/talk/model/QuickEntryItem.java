/*
 * Holds a chat line sent by the current user, shown on the right, with its message id. TalkMessage
 * wraps it as userRight and reads its text and msgId.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 聊天消息，自己发的 (显示在右边)
 */
public class QuickEntryItem {
    public String time;
    public RoleType role;
    public int level;
    public String nick;
    public String uid;
    public String text;
    /**
     * 消息id，撤回时用
     */
    public long msgId;

    public QuickEntryItem(String time, RoleType role, int level, String nick, String uid, String text, long msgId) {
        this.time = time;
        this.role = role;
        this.level = level;
        this.nick = nick;
        this.uid = uid;
        this.text = text;
        this.msgId = msgId;
    }
}
