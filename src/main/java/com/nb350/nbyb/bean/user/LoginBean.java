/*
 * Holds a login reply: a token plus a UserInfoEntity with the account, its third-party link and
 * its IP location. Each nested class implements Serializable along with the outer one, because
 * Java serialization of the whole object graph throws NotSerializableException if any reachable
 * object is not serializable.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;
import java.util.List;

/**
 * 登陆
 * Serializable: it travels as the "LoginBean" extra of the login broadcast.
 */

public class LoginBean implements Serializable {
    //登陆返回类
    public String token;
    /**
     * Null until a reply sets it, so check it before reading account fields.
     */
    public UserInfoEntity userinfo;

    public static class UserInfoEntity implements Serializable {

        public String id;
        public String loginname;
        public String srcnick;
        public String nick;
        public String domain;
        public String invitecode;
        public String avataralt;
        /**
         * Read through getAvatar, which passes the stored value to ServerUrls.resolveResUrl.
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
        /**
         * Declared as List, which is not itself Serializable; serializing the bean works only if
         * the runtime list, such as an ArrayList, is.
         */
        public List<String> roles;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
    
    /**
     * Third-party account details. Its avatar also goes through ServerUrls.resolveResUrl on read.
     */
    public static class UserThirdEntity implements Serializable {

        public String id;
        public String uid;
        public String type;
        public String openid;

        public String sex;
        public String time;
        public String nick;
        private String avatar;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
    
    public static class IpInfoEntity implements Serializable {

        public String area;
        public String city;
        public String country;
        public String operator;
        public String province;
    }
}
