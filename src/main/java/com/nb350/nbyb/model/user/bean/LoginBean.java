package com.nb350.nbyb.model.user.bean;

import com.nb350.nbyb.a.ApiConfig;

import java.util.List;

/**
 * 登陆
 */

public class LoginBean {
    //登陆返回类
    public String token;
    /**
     * User details sent with the token. userThird and ipInfo are nested objects inside it.
     */
    public UserInfoEntity userinfo;

    public static class UserInfoEntity {

        public String id;
        public String loginname;
        public String srcnick;
        public String nick;
        public String domain;
        public String invitecode;
        public String avataralt;
        /**
         * Read through getAvatar, which passes the stored value to ApiConfig.getImageUrl.
         */
        private String avatar;
        public String ipid;
        public String status;
        public String level;
        public String roomnum;
        public String thirdstatus;
        public String createtime;
        public String updatetime;
        public String remindflag;
        public UserThirdEntity userThird;
        public IpInfoEntity ipInfo;
        public List<String> roles;

        public String getAvatar() {
            return ApiConfig.getImageUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
    
    /**
     * Third-party account details. Its avatar also goes through ApiConfig.getImageUrl on read.
     */
    public static class UserThirdEntity {

        public String id;
        public String uid;
        public String type;
        public String openid;

        public String sex;
        public String time;
        public String nick;
        private String avatar;

        public String getAvatar() {
            return ApiConfig.getImageUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
    
    public static class IpInfoEntity {

        public String area;
        public String city;
        public String country;
        public String operator;
        public String province;
    }
}
