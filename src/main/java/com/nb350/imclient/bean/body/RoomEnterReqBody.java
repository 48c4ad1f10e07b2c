/*
 * Public fields with no accessors; c is an int and so reads 0 until assigned.
 */
package com.nb350.imclient.bean.body;

public class RoomEnterReqBody {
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
