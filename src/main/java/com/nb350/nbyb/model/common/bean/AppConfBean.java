package com.nb350.nbyb.model.common.bean;

/**
 * Gson maps by field name, so res_server keeps its underscore.
 */
public class AppConfBean {

    // 字段名与接口返回的键一致
    public String res_server;
    public String xx;

}
