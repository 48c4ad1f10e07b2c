/*
 * Details of the logged-in user: account names, invite code, level, room number, roles and an
 * IpInfoBean with the location. level is an int here; the other scalar fields are Strings.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 获取当前登陆用户信息
 */

public class UserCurrBean {

    public String id;
    public String loginname;
    public String srcnick;
    public String nick;
    public String domain;
    public String invitecode;
    /**
     * Read through getAvatar, which passes the stored value to ServerUrls.resolveResUrl.
     */
    private String avatar;
    /**
     * avataralt and createtime are private with no accessors, so outside code cannot read them.
     */
    private String avataralt;
    public String ipid;
    public String status;

    public int level;
    public String roomnum;
    public String thirdstatus;
    private String createtime;
    public String updatetime;
    public String remindflag;

    public String getAvatar() {
        return ServerUrls.resolveResUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<String> roles;
    public IpInfoBean ipInfo;

    public static class IpInfoBean {
        public String area;
        public String city;
        public String country;
        public String operator;
        public String province;
    }
}
