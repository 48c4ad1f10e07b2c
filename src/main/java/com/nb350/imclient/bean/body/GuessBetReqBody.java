package com.nb350.imclient.bean.body;

public class GuessBetReqBody extends BaseBody {

    public String gtid;    // 竞猜主题id
    public String opid;    // 竞猜选项id
    /**
     * The bet amount is sent as a String, so parse it before arithmetic.
     */
    public String coin;    // 下注金额
    public String tid;     // 房间id 支波比赛聊天室
    public String uid;     // 用户 id

}
