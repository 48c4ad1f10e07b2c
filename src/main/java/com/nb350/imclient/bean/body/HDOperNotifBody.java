/*
 * Notice of an action on a picture: picture id, the action, a timestamp and a room id.
 */
package com.nb350.imclient.bean.body;

public class HDOperNotifBody extends BaseBody {

    public String pid;    // 画面id
    public String oper;   // 动作
    public String t;      // 时间戳
    public String g;      // 房间id
}
