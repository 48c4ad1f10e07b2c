package com.nb350.imclient.bean.body;

import java.util.List;

/**
 * Notification for adding or removing a room manager. Every scalar field is a String.
 */
public class RoomManagerOperationNotifBody extends BaseBody {

    public String o;  //操作标识
    public User u;    //添加用户/取消管理员
    public String t;  //时间

    public String g;  //房间号

    public static class User {

        public String n;        //昵称
        public String a;        //头像
        public String i;        //用户ID
        public String l;        //等级
        public String m;        //大咖勋章 1-安全官 2-风水先生 3-笔头
        public List<String> r;  //1-正常用户 2-管理员 3-红名:在线主播 4-主播: 5-主播运营 6-运营

        /**
         * Prints fields in a different order from their declaration, and l is quoted as text.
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
