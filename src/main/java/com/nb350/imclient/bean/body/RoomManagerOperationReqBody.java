package com.nb350.imclient.bean.body;

public class RoomManagerOperationReqBody extends BaseBody {

    /**
     * Every field is a String, so 234 is sent as text.
     */
    public String o;  // 234  (2-> 消息类型  34->添加用户/取消管理员)
    public String u;  // 用户id

    public String g;  // 房间号

}
