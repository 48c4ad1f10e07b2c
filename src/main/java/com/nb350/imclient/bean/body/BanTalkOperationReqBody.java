package com.nb350.imclient.bean.body;

public class BanTalkOperationReqBody extends BaseBody {

    /**
     * All fields are Strings, so 518 is sent as text.
     */
    public String b;  // 518  (5-> 消息类型  18-> 收费房间禁言)
    public String o;  // 操作标识
    public String d;  // 禁言时长

    public String u;  // 用户id
    public String g;  // 房间号

}
