package com.nb350.nbyb.model.user.bean;

/**
 * 保存用户常用地址
 */

public class UserSaveAdsBean {
}
