package com.nb350.nbyb.widget.im_button;

import android.view.View;

/**
 * Shows or hides the private-message button as its badge count asks; release lets go of the button.
 */
class IMButtonController {

    private IMButton button;

    IMButtonController(IMButton button) {
        this.button = button;
    }

    void show() {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    void hide() {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    void release() {
        button = null;
    }
}
