/*
 * Point-to-point request body whose content c and recipient to are private and are read and
 * written only through their getters and setters.
 */
package com.nb350.nbybimclient.body;

public class P2PReqBody extends BaseBody {

    // 用于设置发往IM服务器的协议的body
    private String c;
    // 用于标识与哪个用户通信
    private String to;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
