/*
 * Holds a welcome entry for a user joining the room. TalkMessage wraps it as the welcome type and
 * reads only its text.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 欢迎消息: 用户进入直播间
 */
public class QuickEntryType {
    public String time;
    public RoleType role;
    public int level;
    public String nick;
    public String uid;
    public String text;

    public QuickEntryType(String time, RoleType role, int level, String nick, String uid, String text) {
        this.time = time;
        this.role = role;
        this.level = level;
        this.nick = nick;
        this.uid = uid;
        this.text = text;
    }
}
