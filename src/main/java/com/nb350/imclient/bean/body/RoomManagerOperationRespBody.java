package com.nb350.imclient.bean.body;

public class RoomManagerOperationRespBody extends BaseBody {

    /**
     * result is a String, and success is "1", not "0".
     */
    public String result;  //操作结果 1-操作成功 2-操作失败 3-管理员(用户)是否存在 4-管理员(房间)是否存在

}
