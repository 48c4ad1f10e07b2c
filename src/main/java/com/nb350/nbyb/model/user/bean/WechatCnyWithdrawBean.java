package com.nb350.nbyb.model.user.bean;

/**
 * Declares no fields, so an instance carries no response data beyond its type.
 */
public class WechatCnyWithdrawBean {
}
