package com.nb350.nbyb.model.common.bean;

/**
 * Has no fields, so any response data parsed into this type is dropped.
 */
public class UserSetDeviceTokenBean {

}
