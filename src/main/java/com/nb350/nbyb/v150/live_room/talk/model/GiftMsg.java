/*
 * Holds one gift-sending chat entry: sender time, role, level, id and nickname, plus the gift's
 * name, image and ready-formatted count text. TalkMessage wraps it under the gift type.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 送礼消息
 */
public class GiftMsg {
    public String time;
    public RoleType role;
    public int level;
    public String uid;
    public String nick;
    public String giftName;
    public String giftImg;
    /**
     * 数量文字，例如 "x3"
     */
    public String count;

    public GiftMsg(String time, RoleType role, int level, String uid, String nick, String giftName,
                   String giftImg, String count) {
        this.time = time;
        this.role = role;
        this.level = level;
        this.uid = uid;
        this.nick = nick;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.count = count;
    }
}
