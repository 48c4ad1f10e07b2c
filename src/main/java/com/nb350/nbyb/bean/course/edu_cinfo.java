package com.nb350.nbyb.bean.course;

import com.nb350.nbyb.api.ServerUrls;

/**
 * Course detail. prize and originalprize are in the unit of coinmode.
 */
public class edu_cinfo {

    private String title;
    /**
     * Full URL; the response holds a relative path.
     */
    private String cover;
    private String lname;
    private String tpcode;
    public String topicpstcode;
    private double prize;
    private double originalprize;
    private int coinmode;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return ServerUrls.resolveResUrl(cover);
    }

    public String getLname() {
        return lname;
    }

    public String getTpcode() {
        return tpcode;
    }

    public double getPrize() {
        return prize;
    }

    public double getOriginalprize() {
        return originalprize;
    }

    public int getCoinmode() {
        return coinmode;
    }
}
