/*
 * A saved address of a user, with region parts, detail, contact name and phone, all Strings.
 */
package com.nb350.nbyb.bean.user;

/**
 * 用户常用地址
 */

public class UserAdsBean {

    public String city;
    public String county;
    public String createtime;
    public String detailaddress;
    public String id;
    public String name;
    public String other;
    public String phone;
    public String province;
    public String uid;
    public String updatetime;
}
