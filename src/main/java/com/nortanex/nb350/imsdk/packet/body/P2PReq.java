package com.nortanex.nb350.imsdk.packet.body;

/**
 * The session id is held in c and the receiver id in to.
 */
public class P2PReq {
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
