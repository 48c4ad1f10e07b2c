package com.nb350.imclient.bean.body;

public class LiveCloseRespBody extends BaseBody {

    /**
     * Here 0 means failure. In LiveHeartBeatRespBody, 0 means success.
     */
    public int result;    // 0-失败 1-成功
    public String tc;     // 总鑫币数
    public String mo;     // 收益
    public String fc;     // 累计涨粉
    public long d;        // 直播的时长
    public String na;     // 用户呢称
    public String s;      // 用户当前状态：3 - 播直状态、4 - 休息

}
