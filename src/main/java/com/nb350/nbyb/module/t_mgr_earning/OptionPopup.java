package com.nb350.nbyb.module.t_mgr_earning;

import android.content.Context;
import android.view.View;

import com.nb350.nbyb.widget.popup.DatePopup;

/**
 * The earning period drop-down under the title's right text: the app's DatePopup (今日 0, 本周 1, 本月 2) under
 * the names the earning screens call. Every registered listener hears each choice.
 */
public class OptionPopup extends DatePopup {

    public interface OptionSelectedListener extends DatePopup.OnOptionSelectListener {
    }

    public OptionPopup(Context context) {
        super(context);
    }

    /**
     * Adds a listener; earlier ones stay registered.
     */
    public void setOnOptionSelectedListener(OptionSelectedListener listener) {
        addListener(listener);
    }

    /**
     * Opens the options below anchor.
     */
    public void show(View anchor) {
        showPopupWindow(anchor);
    }
}
