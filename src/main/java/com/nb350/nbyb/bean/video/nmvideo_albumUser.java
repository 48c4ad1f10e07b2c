package com.nb350.nbyb.bean.video;

/**
 * The logged-in user's state on an album.
 */
public class nmvideo_albumUser {

    private int status;// 1 = following, 2 = not following

    public int getStatus() {
        return status;
    }
}
