/*
 * Holds a quality label and the URL to play for it, both fixed at construction.
 */
package com.zenrovan.aliyunplayer.source;

/**
 * 一个清晰度及其播放地址
 */
public class QualityInfo {
    private final String quality;
    private final String url;

    public QualityInfo(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
