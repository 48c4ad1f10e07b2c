package com.nb350.imclient.bean.body;

/**
 * 下行封停信息协议  C <- S
 */
public class LiveCloseNotifBody extends BaseBody {

    public long t;        // 时间
    /**
     * uid is an int here, while most bodies carry ids as Strings.
     */
    public int uid;       // 封停人的用户id
    public String nick;   // 封停人的昵称

}
