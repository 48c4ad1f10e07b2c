/*
 * Holds the title, time and comment and like counts of a dynamic in a live room, read-only once
 * parsed.
 */
package com.nb350.nbyb.bean.cmty;

/**
 * A dynamic shown in a live room.
 */
public class cbo_roomDyn {

    private String title;
    private String uptime;
    private int cmtnum;
    private int praisednum;

    public String getTitle() {
        return title;
    }

    public String getUptime() {
        return uptime;
    }

    public int getCmtnum() {
        return cmtnum;
    }

    public int getPraisednum() {
        return praisednum;
    }
}
