package com.nb350.nbyb.module.video.recommend.mutilist;

/**
 * A section header of the recommend list: its title and, for a 为你推荐 group, the category code.
 */
public class SectionItem {

    public String title;
    public String code;

    public SectionItem(String title) {
        this.title = title;
    }

    public SectionItem(String title, String code) {
        this.title = title;
        this.code = code;
    }
}
