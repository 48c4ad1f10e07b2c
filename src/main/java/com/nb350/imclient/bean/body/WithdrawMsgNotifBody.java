package com.nb350.imclient.bean.body;

/**
 * 撤回消息通知
 */
public class WithdrawMsgNotifBody extends BaseBody {

    public long i;  //被撤回的消息id，即群消息的 i
}
