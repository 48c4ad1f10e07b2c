package com.nb350.nbyb.bean.cmty;

/**
 * A course of a teacher. prize is in the unit of coinmode.
 */
public class edu_mediaCList {

    private int id;
    private String title;
    /**
     * Relative path; CourseListItem resolves it.
     */
    private String cover;
    private String nick;
    private int chnum;
    private int subscribe;
    private double prize;
    private int coinmode;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getNick() {
        return nick;
    }

    public int getChnum() {
        return chnum;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public double getPrize() {
        return prize;
    }

    public int getCoinmode() {
        return coinmode;
    }
}
