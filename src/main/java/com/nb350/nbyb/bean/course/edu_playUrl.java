package com.nb350.nbyb.bean.course;

/**
 * Answer of edu/playUrl: the address of a class hour.
 */
public class edu_playUrl {

    private String url;

    public String getUrl() {
        return url;
    }
}
