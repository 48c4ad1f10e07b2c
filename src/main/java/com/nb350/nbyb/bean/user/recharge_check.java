package com.nb350.nbyb.bean.user;

/**
 * 充值前的重复支付检查，调用方只看 ok 和 msg
 */
public class recharge_check {
}
