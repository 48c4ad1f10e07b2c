/*
 * Address fields to send for an update; unlike UserAdsBean it has no county field.
 */
package com.nb350.nbyb.bean.user;

/**
 * 更新用户常用地址
 */

public class UserUpdateAdsBean {

    public String city;
    public String detailaddress;
    public String id;
    public String name;
    public String other;
    public String phone;
    public String province;
    public String uid;
}
