/*
 * One entry of a record playlist, holding only its fixed URL.
 */
package com.zenrovan.aliyunplayer.source;

/**
 * 录播列表里的一个视频
 */
public class RecordItem {
    private final String url;

    public RecordItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
