package com.nb350.imclient.bean.body;

public class BigGiftNotifBody extends BaseBody {

    public String fn;     // 送礼人昵称
    /**
     * f is an int id, while the timestamp t is a String.
     */
    public int f;         // 送礼人id
    public String tn;     // 收礼人昵称
    public String t;      // 时间戳
    public int n;         // 礼物个数

}
