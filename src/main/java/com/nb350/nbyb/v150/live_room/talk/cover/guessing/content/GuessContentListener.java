package com.nb350.nbyb.v150.live_room.talk.cover.guessing.content;

import com.nb350.nbyb.bean.live.GuessInfoBean;

/**
 * 竞猜内容dialog的回调
 */
public interface GuessContentListener {
    /**
     * 点了一个竞猜的选项
     *
     * @param first    true 第一个选项，false 第二个
     * @param position 竞猜在列表中的位置
     */
    void onOptionClicked(boolean first, int position, GuessInfoBean guessInfo);

    /**
     * 余额变了
     */
    void onCoinChanged(long coin);

    /**
     * 点了"竞猜记录"
     */
    void onGuessResultClicked();
}
