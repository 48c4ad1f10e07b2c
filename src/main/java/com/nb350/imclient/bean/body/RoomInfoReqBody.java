/*
 * Mutable body holding a single uid string with a getter and setter.
 */
package com.nb350.imclient.bean.body;

public class RoomInfoReqBody {

    private String uid;

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // uid prints unquoted, so null and the text "null" look alike.
        return "GetRoomInfoReqBody{" +
                "uid=" + uid +
                '}';
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
