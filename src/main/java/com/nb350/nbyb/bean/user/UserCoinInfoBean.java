/*
 * Holds a coin info reply: a state String and a UserInfoBean with the user's balances, spending,
 * experience and level. Balances mix types, so check each field's type before doing arithmetic on
 * it.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

/**
 * 获取用户金币信息
 */

public class UserCoinInfoBean {

    public String state;
    public UserInfoBean userinfo;

    public static class UserInfoBean {
        public double cny;
        /**
         * coin and freecoin are longs, cny and freezecny doubles, while costcoin, totalcoin and
         * the other totals stay Strings.
         */
        public long coin;
        public String costcoin;
        public String costfreecoin;
        public String createtime;
        public String delsign;
        public String difexp;
        public String exp;
        public long freecoin;
        public double freezecny;
        public String id;
        public int level;
        public String levelRate;
        public String nick;
        public String status;
        public String totalcny;
        public String totalcoin;
        public String totaldevote;
        public String totalfreecoin;
        public String uid;
        public String updatetime;
        public String withdrawcny;
        /**
         * Read through getAvatar, which passes the stored value to ServerUrls.resolveResUrl.
         */
        private String avatar;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
