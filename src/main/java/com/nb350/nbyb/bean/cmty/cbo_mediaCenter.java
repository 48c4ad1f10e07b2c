/*
 * Holds the header data of a teacher home page as one flat object filled by parsing. Every field
 * is private with a getter and none has a setter, so a held instance never changes. Missing
 * numbers read 0 and missing strings read null.
 */
package com.nb350.nbyb.bean.cmty;

/**
 * Header data of a teacher home page.
 */
public class cbo_mediaCenter {

    private int uid;
    private String nick;
    /**
     * Relative path; the headers resolve it.
     */
    private String avatar;
    private String intro;
    private int orglevel;
    private int level;
    /**
     * A long, so large follower counts do not overflow an int.
     */
    private long fanscount;
    /**
     * Passed on as one string, as is labelcodes; no getter here splits it.
     */
    private String labelnames;
    private String labelcodes;
    private int roomstatus;
    /**
     * Album id.
     */
    private int aid;
    private String listpstcode;
    private String openurl;
    private int openflag;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public int getOrglevel() {
        return orglevel;
    }

    public int getLevel() {
        return level;
    }

    public long getFanscount() {
        return fanscount;
    }

    public String getLabelnames() {
        return labelnames;
    }

    public String getLabelcodes() {
        return labelcodes;
    }

    public int getRoomstatus() {
        return roomstatus;
    }

    public int getAid() {
        return aid;
    }

    public String getListpstcode() {
        return listpstcode;
    }

    public String getOpenurl() {
        return openurl;
    }

    public int getOpenflag() {
        return openflag;
    }
}
