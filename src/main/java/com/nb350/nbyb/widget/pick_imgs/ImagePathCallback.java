package com.nb350.nbyb.widget.pick_imgs;

/**
 * Receives the file path of a picked picture.
 */
public interface ImagePathCallback {
    void onPathSelected(String path);
}
