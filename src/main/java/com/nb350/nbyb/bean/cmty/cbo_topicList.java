package com.nb350.nbyb.bean.cmty;

/**
 * A topic in the topic picker.
 */
public class cbo_topicList {

    private int id;
    private String title;
    /**
     * Relative path; the adapter resolves it.
     */
    private String cover;
    /**
     * Set by the adapter for the hot list; not part of the response.
     */
    private transient boolean taoRecommend;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public void setTaoRecommend(boolean taoRecommend) {
        this.taoRecommend = taoRecommend;
    }
}
