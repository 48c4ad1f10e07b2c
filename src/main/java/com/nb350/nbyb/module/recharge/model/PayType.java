/*
 * Two ways to pay a recharge order: Alipay or WeChat.
 */
package com.nb350.nbyb.module.recharge.model;

/**
 * 支付方式
 */
public enum PayType {
    aliPay,
    weChatPay
}
