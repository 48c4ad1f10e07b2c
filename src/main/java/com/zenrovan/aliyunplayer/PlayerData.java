/*
 * Holds what a player is told to play: the mode, three source lists, a title and three flags, all
 * set once through the nested Builder and read through getters. The Builder starts from defaults
 * and turns a null list or title into an empty one, so the getters never hand back null for those;
 * setPlayMode, however, accepts null. build() passes the builder's own list objects to the new
 * instance without copying them, so later changes to a list that was passed in show through the
 * getters.
 */
package com.zenrovan.aliyunplayer;

import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.source.RecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放数据：模式、地址列表、标题和播放选项
 */
public class PlayerData {
    private final PlayMode playMode;
    private final List<QualityInfo> liveList;
    private final List<RecordItem> recordList;
    private final List<QualityInfo> qualityList;
    private final String title;
    private final boolean autoPlay;
    private final boolean looping;
    private final boolean showTitle;

    /**
     * Only build() calls this. The builder stays usable after build(), so instances built from the
     * same builder share whatever list objects it still holds.
     */
    private PlayerData(Builder builder) {
        this.playMode = builder.playMode;
        this.liveList = builder.liveList;
        this.recordList = builder.recordList;
        this.qualityList = builder.qualityList;
        this.title = builder.title;
        this.autoPlay = builder.autoPlay;
        this.looping = builder.looping;
        this.showTitle = builder.showTitle;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public List<RecordItem> getRecordList() {
        return recordList;
    }

    /**
     * The qualities to choose from in this mode: the live list when live, the quality list for a
     * video, none for records.
     */
    public List<QualityInfo> getQualities() {
        // The list returned depends only on playMode. liveList and qualityList can both be set,
        // but only one of them is exposed. RECORD or a null mode falls through to the empty list.
        if (playMode == PlayMode.LIVE) {
            return liveList;
        } else if (playMode == PlayMode.VIDEO) {
            return qualityList;
        }
        // A new list on each call, so changes to the result never reach this object.
        return new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public static class Builder {
        /**
         * These defaults hold for any setter that is not called; autoPlay is the only flag that
         * starts true.
         */
        private PlayMode playMode = PlayMode.VIDEO;
        private List<QualityInfo> liveList = new ArrayList<>();
        private List<RecordItem> recordList = new ArrayList<>();
        private List<QualityInfo> qualityList = new ArrayList<>();
        private String title = "";
        private boolean autoPlay = true;
        private boolean looping;
        private boolean showTitle;

        public Builder setPlayMode(PlayMode playMode) {
            this.playMode = playMode;
            return this;
        }

        public Builder setLiveList(List<QualityInfo> liveList) {
            this.liveList = liveList != null ? liveList : new ArrayList<QualityInfo>();
            return this;
        }

        public Builder setRecordList(List<RecordItem> recordList) {
            this.recordList = recordList != null ? recordList : new ArrayList<RecordItem>();
            return this;
        }

        public Builder setQualityList(List<QualityInfo> qualityList) {
            this.qualityList = qualityList != null ? qualityList : new ArrayList<QualityInfo>();
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title != null ? title : "";
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public PlayerData build() {
            return new PlayerData(this);
        }
    }
}
