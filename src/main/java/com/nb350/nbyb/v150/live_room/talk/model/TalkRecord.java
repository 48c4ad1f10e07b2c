/*
 * One live stream choice: a quality label and its play URL, built by StreamUrlParser.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 一路直播流: 清晰度名称和播放地址
 */
public class TalkRecord {
    public String quality;
    public String url;

    public TalkRecord(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }
}
