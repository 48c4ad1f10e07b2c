package com.nortanex.nb350.imsdk.packet.body;

/**
 * Fields c and g are public and set directly. There are no accessors.
 */
public class EnterRoomReq {
    public int c;
    public String g;

    @Override
    public String toString() {
        return "EnterRoomReq{" +
                "g='" + g + '\'' +
                ", c=" + c +
                '}';
    }
}
