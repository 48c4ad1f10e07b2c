package com.nb350.nbyb.v150.live_room.talk.cover.guessing.join;

/**
 * 下注dialog提交的回调
 */
public interface GuessJoinCallback {
    /**
     * @param contentId 竞猜id
     * @param optionId  选项id
     * @param guessId   选项的竞猜主题id
     * @param coin      下注的牛丸数
     */
    void onJoin(int contentId, int optionId, int guessId, long coin);
}
