/*
 * Plain data holder with four public string fields and no logic.
 */
package com.nb350.nbyb.bean.common;

public class AccessTokenStep1Bean {

    // 字段名与接口返回的键一致
    public String i;
    public String x;
    public String y;
    public String z;

}
