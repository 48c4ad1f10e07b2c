package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

public class UserInfoBean {

    public String state;
    public UserinfoBean userinfo;

    public static class UserinfoBean {
        /**
         * sex : 0 保密 1-男 2-女
         * realname : 注册认证后的名字
         * idcode : 身份证号码
         *
         * position 和 industry 都是string 格式 但是展示时 都用 positionName 和 industryName展示
         * hobby: 爱好
         * msgpushtime: 0默认 1-18（消息推送***点-***点间隙） 2-xx(早上***点前)
         */


        public String area;
        /**
         * areas is a list, while area is a single String.
         */
        public List<String> areas;
        /**
         * Read through getAvatar, which passes the stored value to ServerUrls.resolveResUrl.
         */
        private String avatar;
        public String birthday;
        public String createtime;
        public String id;
        public String loginname;
        public String nick;
        public String email;
        public String phone;
        public String positionName;
        public String industryName;
        public String position;
        public String industry;
        /**
         * sex and msgpushtime are Strings, so compare their codes as text, not as ints.
         */
        public String sex;
        public String sign;
        public String uid;
        public String updatetime;
        public String realname;
        public String idcode;
        public String validemail;
        public String validphone;
        public String hobby;
        public String msgpushtime;
        /**
         * income pairs with incomeName the same way position and industry pair with their Name
         * fields.
         */
        public String income;
        public String incomeName;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
