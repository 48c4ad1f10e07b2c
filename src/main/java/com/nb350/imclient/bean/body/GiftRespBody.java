/*
 * Result of sending a gift: a numeric status code plus a message explaining a shortfall.
 */
package com.nb350.imclient.bean.body;

public class GiftRespBody extends BaseBody {

    public int result;    // 礼物消息处理结果 （ 0-失败，1-成功，402-手机钻石不足）
    public String msg;    // 不足说明

}
