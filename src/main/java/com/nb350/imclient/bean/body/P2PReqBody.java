/*
 * Mutable body of two private strings, c and to, read and set as session id and to id.
 */
package com.nb350.imclient.bean.body;

public class P2PReqBody {
    private String c;
    private String to;

    public String getSessionId() {
        return c;
    }

    public String getToId() {
        return to;
    }

    public void setSessionId(String c) {
        this.c = c;
    }

    public void setToId(String to) {
        this.to = to;
    }
}
