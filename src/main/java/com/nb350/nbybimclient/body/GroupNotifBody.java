package com.nb350.nbybimclient.body;

import java.util.List;

/**
 * 群组消息是一个房间里人人都可以接收到的消息，公告也是以一种特殊的群组消息的形式推送
 */
public class GroupNotifBody extends BaseBody {

    /**
     * One notification can carry several messages. Handle both a null list and an empty one.
     */
    public List<MsgBean> msg;     //消息

    public static class MsgBean {

        public F f;             //发送人
        public List<F> at;      //@某人
        public String c;        //聊天内容
        public int d;           //命令:3普通发言,4发言封禁,5礼物（NewGroupNotifBody）,7公告,8聊天机器人,9固定发言,10指定发言,11联赛积分,13微博
        public String t;        //时间戳
        public String hs;       //聊天高亮
        public String g;        //群组

        /**
         * F is used for the sender and for each @-mentioned user. Its level l is an int.
         */
        public static class F {

            public int l;             //等级
            public String n;          //昵称
            public String a;          //头像
            public List<String> r;    //1-正常用户 2-管理员 3-红名:在线主播 4-主播 5-主播运营 6-运营
            public String m;          //大咖勋章
            public String i;          //用户ID

        }

    }

}
