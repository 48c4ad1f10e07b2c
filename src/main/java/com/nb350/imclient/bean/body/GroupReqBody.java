/*
 * Mutable body of three private fields reached through accessors whose names differ from the
 * fields: c through group id, g through owner id, at directly.
 */
package com.nb350.imclient.bean.body;

import java.util.Arrays;

public class GroupReqBody {
    private String c;
    private String[] at;
    private String g;

    public void setGroupId(String c) {
        this.c = c;
    }

    public String getGroupId() {
        return c;
    }

    public String getOwnerId() {
        return g;
    }

    @Override
    public String toString() {
        return "GroupReq{" +
                "c='" + c + '\'' +
                ", at=" + Arrays.toString(at) +
                ", g='" + g + '\'' +
                '}';
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show in this
     * body.
     */
    public String[] getAt() {
        return at;
    }

    public void setOwnerId(String g) {
        this.g = g;
    }

    public void setAt(String[] at) {
        this.at = at;
    }
}
