package com.zenrovan.aliyunplayer.view.control.widget;

import android.view.View;

import com.zenrovan.aliyunplayer.source.QualityInfo;

import java.util.List;

/**
 * 标题栏操作监听
 */
public interface ControlActionListener {
    void onBackClick();

    /**
     * @param anchor  the quality label, to show a choice next to it
     * @param list    the qualities to choose from, may be null
     * @param current the quality playing now, may be null
     */
    void onQualityClick(View anchor, List<QualityInfo> list, String current);

    void onShareClick();

    /**
     * What the app hears from the title bar.
     */
    interface OnTitleBarClickListener {
        void onShareClick();

        /**
         * Only the live title bar has the follow button.
         */
        default void onFollowClick() {
        }
    }
}
