package com.nb350.nbyb.bean.live;

/**
 * The live notice (直播预告) of one room.
 */
public class room_notice {

    private String notice;

    public String getNotice() {
        return notice;
    }
}
