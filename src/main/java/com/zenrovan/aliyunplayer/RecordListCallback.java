package com.zenrovan.aliyunplayer;

/**
 * 录播列表回调
 */
public interface RecordListCallback {
    /**
     * @param pos index in the record list of the video that now plays
     */
    void onVideoChanged(int pos);
}
