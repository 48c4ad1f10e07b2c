package com.nb350.imclient.bean.body;

public class MessageWarnBody extends BaseBody {
    /**
     * 1 - token 错误
     * 2 - byteTotal 校验错误
     * 3 - 前面的消息没有诊断
     * 4 - 诊断消息异常或没有前面的消息
     * 5 - 上一个包的实际数据太大（长度 > 包的实际最大长度）
     */
    public int level;
    /**
     * Int fields default to 0 when a value is never set.
     */
    public int code;
    public String msg;
}
