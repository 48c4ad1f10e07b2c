package com.nb350.nbyb.bean.course;

/**
 * Counters of a course.
 */
public class edu_cDataInfo {

    private int chnum;
    private int praised;
    private double score;
    /**
     * Null until the user has rated the course.
     */
    private Double myScore;

    public int getChnum() {
        return chnum;
    }

    public int getPraised() {
        return praised;
    }

    public double getScore() {
        return score;
    }

    public Double getMyScore() {
        return myScore;
    }
}
