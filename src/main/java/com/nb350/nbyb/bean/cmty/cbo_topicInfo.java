package com.nb350.nbyb.bean.cmty;

/**
 * Topic detail, shown in the header of the topic page.
 */
public class cbo_topicInfo {

    private int id;
    private String title;
    /**
     * Relative path; the topic page resolves it.
     */
    private String cover;
    private String intro;
    private int dynamicnum;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getDynamicnum() {
        return dynamicnum;
    }
}
