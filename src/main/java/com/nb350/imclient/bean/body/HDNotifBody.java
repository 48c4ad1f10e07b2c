/*
 * Notice carrying a picture id, a timestamp and a room id, all as strings.
 */
package com.nb350.imclient.bean.body;

public class HDNotifBody extends BaseBody {

    public String pid;    // 画面id
    public String t;      // 时间戳
    public String g;      // 房间id

}
