package com.nb350.nbyb.bean.cmty;

/**
 * User info of a personal center. No caller reads its fields yet.
 */
public class center_userInfo {
}
