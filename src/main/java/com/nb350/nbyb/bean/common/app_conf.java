/*
 * Two public string fields, each null until a response fills it.
 */
package com.nb350.nbyb.bean.common;

public class app_conf {

    // 字段名与接口返回的键一致
    public String res_server;
    public String xx;

}
