package com.zenrovan.aliyunplayer.view.control.widget;

import android.widget.EditText;

/**
 * 控制栏操作监听
 */
public interface ControlBarListener {
    void onPlayStateClick();

    void onScreenModeClick();

    void onSeekStart();

    /**
     * @param position the position dragged to, in ms
     */
    void onSeekEnd(int position);

    /**
     * What the app hears from the live control bar.
     */
    interface OnControlBarClickListener {
        /**
         * @param input the danmaku input box (full screen), holding the text to send
         */
        void onSendClick(EditText input);

        /**
         * The input box was tapped while not full screen.
         */
        void onInputClick();

        /**
         * Called before the switch flips, so getDanmuState() still gives the old state.
         */
        void onDanmuSwitchClick();
    }
}
