package com.nb350.nbyb.bean.user;

/**
 * 标记已读返回 对象
 */

public class MsgReadBean {
    /**
     * id : 消息id
     * msg : 消息内容
     * msgurl : 外链地址
     * readid : 已读记录id
     * readstatus : 1--已读状态 0--未读
     * type : 0--普通消息
     * status:0--正常 1--删除
     */

    public String createtime;
    /**
     * Same fields and types as MsgListBean.ListBean entries.
     */
    public int id;
    public String msg;
    public String msgurl;
    public int readid;
    public int readstatus;
    public String title;
    public int type;
    public String updatetime;
    public int status;
}
