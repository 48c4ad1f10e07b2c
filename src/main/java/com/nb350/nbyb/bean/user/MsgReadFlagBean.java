package com.nb350.nbyb.bean.user;

import java.io.Serializable;

/**
 * 消息未读标记 bean
 * Serializable: it travels as the "MsgReadFlagBean" extra of the unread broadcast.
 */

public class MsgReadFlagBean implements Serializable {

    /**
     * Unread counts, held as ints: system messages, inner messages and notices.
     */
    public int syscount;
    public int innercount;
    public int noticecount;
}
