package com.nb350.nbyb.widget.pick_imgs;

/**
 * Events of the photo grid (PhotoListView).
 */
public interface PhotoListEvents {

    /**
     * The add cell was tapped.
     */
    void onAddClick();

    /**
     * The photo at position was deleted.
     */
    void onPhotoRemoved(int position);

    /**
     * The grid now holds photoCount photos, at most maxCount.
     */
    void onPhotoCountChanged(int maxCount, int photoCount);

    /**
     * Empty implementation; override the events you need.
     */
    abstract class Listener implements PhotoListEvents {
        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoRemoved(int position) {
        }

        @Override
        public void onPhotoCountChanged(int maxCount, int photoCount) {
        }
    }
}
