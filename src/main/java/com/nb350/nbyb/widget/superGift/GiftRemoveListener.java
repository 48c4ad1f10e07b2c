package com.nb350.nbyb.widget.superGift;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes a gift banner from its parent once its exit slide ends.
 */
class GiftRemoveListener implements Animation.AnimationListener {

    private final GiftLayout layout;
    private final ViewGroup parent;
    private final View view;

    GiftRemoveListener(GiftLayout layout, ViewGroup parent, View view) {
        this.layout = layout;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing a view inside its own animation callback can crash the draw pass, so it is
        // posted.
        layout.post(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                parent.removeView(view);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
