package com.nb350.nbybimclient.body;

/**
 * 进入房间或离开房间时 T-r网关协议消息体 C -> S
 */
public class RoomEnterReqBody extends BaseBody {

    public String g;  //房间号
    /**
     * The room number is a String, while the client type is an int.
     */
    public int c;     //客户端类型

}
