package com.nb350.imclient.bean.body;

public class HDRespBody extends BaseBody {

    /**
     * result is a single String. Split it on '#' before reading its parts.
     */
    public String result;   // 结果字符串 "s#0"为有效画面s#1为表画面 2为斜粮画面 3横粮画面表画面的数据都是集中在一起的用#分隔 数据依次是 对阵标题#roomId#用户数

}
