package com.nb350.imclient.bean.body;

public class GiftReqBody extends BaseBody {

    /**
     * Every field is a String, including the count n and amount c.
     */
    public String g;  //456  (4-> 消息类型  56->从小到大的礼物编号 )
    public String n;  // 礼物数量
    public String c;  // 鑫币

    public String t;  // 收礼用户id
    public String f;  // 送礼用户id

}
