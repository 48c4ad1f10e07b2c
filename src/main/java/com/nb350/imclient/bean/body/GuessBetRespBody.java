package com.nb350.imclient.bean.body;

public class GuessBetRespBody extends BaseBody {

    /**
     * 402 matches the insufficient-balance code in GiftRespBody.
     */
    public int result;   // 返回结果 1-成功  0-失败 402-余额不足
    public String msg;   // 错误消息描述

}
