/*
 * A tagged union for one row of the video recommendation list. Each constructor sets a view type,
 * a grid span size and exactly one of the three payload fields.
 */
package com.nb350.nbyb.module.video.recommend.mutilist;

public class VideoRecommendItem {

    /**
     * The adapter returns these values as view types, and each provider's viewType must match one
     * of them.
     */
    public static final int TYPE_SECTION = 100;
    public static final int TYPE_SMALL = 300;
    public static final int TYPE_LARGE = 400;

    /**
     * A small item spans half as much as a section or large item.
     */
    public static final int SPAN_SECTION = 2;
    public static final int SPAN_LARGE = 2;
    public static final int SPAN_SMALL = 1;
    public static final int SPAN_DEFAULT = 2;

    public int type;
    public int spanSize;
    public SectionItem sectionItem;
    /**
     * Only the field that matches type is non-null; callers branch on type before reading one.
     */
    public LargeVideoItem largeItem;
    public SmallVideoItem smallItem;

    public VideoRecommendItem(SmallVideoItem smallItem) {
        this.type = TYPE_SMALL;
        this.spanSize = SPAN_SMALL;
        this.smallItem = smallItem;
    }

    public VideoRecommendItem(LargeVideoItem largeItem) {
        this.type = TYPE_LARGE;
        this.spanSize = SPAN_LARGE;
        this.largeItem = largeItem;
    }

    public VideoRecommendItem(SectionItem sectionItem) {
        this.type = TYPE_SECTION;
        this.spanSize = SPAN_SECTION;
        this.sectionItem = sectionItem;
    }
}
