package com.nb350.nbybimclient.body;

import com.nb350.imclient.bean.body.BaseBody;

public class HDOperReqBody extends BaseBody {

    public String detail;        // 目标画面细节 json对象串
    public String pid;           // 画面id
    public String oper;          // 动作
    /**
     * Subtract one before indexing a Java array: point "1" is element 0.
     */
    public String granarypoint;  // 粮仓坐标(lua索引，从1开始)
    public String targetpoint;   // 起点行列
    public String stoppoint;     // 中指行列
    public String uid;           // 用户id

}
