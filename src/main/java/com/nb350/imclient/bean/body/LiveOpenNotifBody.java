/*
 * Notice that a broadcast opened: its time, the user id and nickname, the flv and m3u8 stream
 * addresses, and an IM server value.
 */
package com.nb350.imclient.bean.body;

public class LiveOpenNotifBody extends BaseBody {
    public long t;      // 时间
    public int uid;
    public String nick;
    public String[][] flv;
    public String m3u8;
    public String imserver;
}
