package com.nb350.nbyb.model.user.bean;

/**
 * 消息未读标记 bean
 */

public class MsgReadFlagBean {

    /**
     * Unread notice count, held as an int.
     */
    public int noticecount;
}
