package com.nb350.nbyb.bean.video;

/**
 * The video album of a lecturer, shown in the live room's recommend page.
 */
public class nmvideo_tAlbum {

    private int id;
    private String playpstcode;// list code of the album's videos

    public int getId() {
        return id;
    }

    public String getPlaypstcode() {
        return playpstcode;
    }
}
