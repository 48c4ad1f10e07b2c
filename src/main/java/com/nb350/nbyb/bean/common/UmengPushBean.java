/*
 * Carries the extra fields of a push message as strings. Each field starts as an empty string, so
 * one that nothing sets reads "" rather than null.
 */
package com.nb350.nbyb.bean.common;

import java.io.Serializable;

public class UmengPushBean implements Serializable {
    public String mediamode = "";
    public String openflag = "";
    public String bizInt = "";
    public String bizUrl = "";
    public String bizStr = "";

    @Override
    public String toString() {
        return "ExtraBean{" +
                "mediamode='" + mediamode + '\'' +
                ", openflag='" + openflag + '\'' +
                ", bizInt='" + bizInt + '\'' +
                ", bizUrl='" + bizUrl + '\'' +
                ", bizStr='" + bizStr + '\'' +
                '}';
    }
}
