package com.nb350.imclient.bean.body;

import java.util.List;

/**
 * Same shape as RoomLeaveNotifBody. online is a long.
 */
public class RoomEnterNotifBody extends BaseBody {

    public String g;            //房间号ID
    public long online;         //火爆程度
    public String t;            //时间
    public U u;                 //用户信息

    /**
     * U.l is an int, unlike the String level in BanTalkOperationNotifBody.User.
     */
    public static class U {

        public String i;            //用户ID
        public int l;               //等级
        public String n;            //昵称
        public String a;            //头像
        public List<String> r;      //1-正常用户 2-管理员 3-红名:在线主播 4-主播 5-主播运营 6-运营
        public String m;            //大咖勋章 1-安全官 2-风水先生 3-笔头

    }

}
