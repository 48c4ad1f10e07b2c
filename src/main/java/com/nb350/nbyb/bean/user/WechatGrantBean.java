/*
 * Empty public class with no fields or methods, so it carries no data.
 */
package com.nb350.nbyb.bean.user;

public class WechatGrantBean {
}
