package com.nb350.imclient.bean.body;

import java.util.List;

/**
 * Notification body for a mute operation. Every field, including duration d, is a String.
 */
public class BanTalkOperationNotifBody extends BaseBody {

    public String o;  //操作标识
    public String d;  //禁言时长
    public User u;    //被操作发言用户
    public String t;  //时间

    public String g;  //房间号

    /**
     * Level l is a String here, while RoomEnterNotifBody.U keeps it as an int.
     */
    public static class User {

        public String i;        //用户ID
        public String l;        //等级
        public String n;        //昵称
        public String a;        //头像
        public List<String> r;  //1-正常用户 2-管理员 3-红名:在线主播 4-主播: 5-主播运营 6-运营
        public String m;        //大咖勋章 1-安全官 2-风水先生 3-笔头

        /**
         * Strings print quoted, r prints through List.toString, and null fields print as null.
         */
        @Override
        public String toString() {
            return "User{" +
                    "i='" + i + '\'' +
                    ", l='" + l + '\'' +
                    ", n='" + n + '\'' +
                    ", a='" + a + '\'' +
                    ", r=" + r +
                    ", m='" + m + '\'' +
                    '}';
        }
    }
}
