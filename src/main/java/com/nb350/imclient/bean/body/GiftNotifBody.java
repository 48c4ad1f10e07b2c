package com.nb350.imclient.bean.body;

/**
 * Gift broadcast body. Boxed fields such as n and i can hold null.
 */
public class GiftNotifBody extends BaseBody {

    public GiftBean f;           // 发送的礼物
    public ToUserBean tu;        // 被赠送礼物的用户信息
    public UserBean u;           // 发送礼物用户
    /**
     * Unboxing a null n into an int throws NullPointerException.
     */
    public Integer n;            // 礼物数量
    public String t;             // 展示的文本内容
    public String hs;            // 高亮部分

    public static class GiftBean {  // 礼物信息
        public Integer i;           // 礼物id
        public String n;            // 礼物名称
        public String s;            // 礼物图片地址
    }

    public static class ToUserBean {  // 被赠送礼物的用户信息
        public String a;              // 用户头像
        /**
         * Level is a String here but an Integer in UserBean. Convert it before comparing.
         */
        public String l;              // 直播等级
        public String n;              // 用户昵称
        public String r;              // 用户类型 用来展示直播间的用户标志
        public String i;              // 用户ID
        public String m;              // 大咖勋章
    }

    public static class UserBean {    // 发送礼物用户
        public String a;              // 用户头像
        public Integer l;             // 直播等级
        public String n;              // 用户昵称
        public String r;              // 用户类型 用来展示直播间的用户标志
        public String i;              // 用户ID
        public String m;              // 大咖勋章
    }
}
