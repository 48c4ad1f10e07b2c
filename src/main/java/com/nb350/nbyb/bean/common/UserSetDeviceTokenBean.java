/*
 * Declares no fields, so any response mapped onto it carries no data.
 */
package com.nb350.nbyb.bean.common;

public class UserSetDeviceTokenBean {

}
