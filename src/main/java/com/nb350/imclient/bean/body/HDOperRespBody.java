package com.nb350.imclient.bean.body;

public class HDOperRespBody extends BaseBody {

    /**
     * result is a String. Compare it with text such as "1" for success, not an int.
     */
    public String result;    // 执行结果 // OperationRet.NONE = 0;//失败 // OperationRet.SUCCESS = 1;//成功 // OperationRet.ILLEGAL_OPERATION = 2;//非法操作 // OperationRet.COIN_INSUFFICIENT = 3;//余额不足 // OperationRet.WITH_PRICE = 4;//有表价操作 // OperationRet.CANCELLING = 5;//正在撤单 // OperationRet.CANCELLED = 6;//已经撤单 // OperationRet.ALREADT_FLIPPED = 7; //已经翻牌 // OperationRet.NOT_IN_MAP = 8;//不在牌谱里 // OperationRet.NOT_FLIP_TIME = 9;//不在翻牌时间 // OperationRet.PICTURE_CLOSE = 10;//画面关闭 // OperationRet.CHAT_FREQUENTLY = 11;//留言太频繁

}
