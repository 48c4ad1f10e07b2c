package com.nb350.nbyb.bean.user;

/**
 * 保存用户常用地址
 */

public class UserSaveAdsBean {
}
