/*
 * Notice linking a picture id to a user id, with a timestamp.
 */
package com.nb350.imclient.bean.body;

public class HDUserUpdateNotifBody extends BaseBody {

    public String pid;    // 画面id
    public String t;      // 时间戳
    public String uid;    // 用户id

}
