/*
 * Mutable body of five private strings, each reached through an accessor with a longer name, such
 * as c through getSessionId and f through getFromId.
 */
package com.nb350.imclient.bean.body;

public class P2PNotifBody {
    private String to;
    private String t;
    private String hs;
    private String f;
    private String c;

    public String getSessionId() {
        return c;
    }

    public String getFromId() {
        return f;
    }

    public String getHash() {
        return hs;
    }

    /**
     * t is returned as stored text; no parsing into a number or date happens here.
     */
    public String getTime() {
        return t;
    }

    public String getToId() {
        return to;
    }

    public void setSessionId(String c) {
        this.c = c;
    }

    public void setFromId(String f) {
        this.f = f;
    }

    public void setHash(String hs) {
        this.hs = hs;
    }

    public void setTime(String t) {
        this.t = t;
    }

    public void setToId(String to) {
        this.to = to;
    }
}
