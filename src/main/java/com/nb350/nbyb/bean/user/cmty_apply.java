package com.nb350.nbyb.bean.user;

/**
 * 申请开通社群
 */
public class cmty_apply {
}
