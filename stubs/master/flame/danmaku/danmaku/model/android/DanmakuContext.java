// Replaces DanmakuFlameMaster's DanmakuContext: the settings a danmaku view draws with.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = DanmakuFactory.create();

    private final AndroidDisplayer mDisplayer = new AndroidDisplayer();
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    private boolean duplicateMergingEnabled;
    private float scrollSpeedFactor = 1.0f;
    private float scaleTextSize = 1.0f;
    private int danmakuMargin = 4;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * style is one of IDisplayer.DANMAKU_STYLE_*; values[0] is the shadow radius or stroke width.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        mDisplayer.setDanmakuStyle(style, values);
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    /**
     * A larger factor makes items cross more slowly.
     */
    public DanmakuContext setScrollSpeedFactor(float p) {
        scrollSpeedFactor = p;
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        scaleTextSize = p;
        mDisplayer.setScaleTextSize(p);
        return this;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy cacheStufferAdapter) {
        this.cacheStuffer = cacheStuffer;
        if (cacheStuffer != null) {
            cacheStuffer.setProxy(cacheStufferAdapter);
        }
        return this;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    /**
     * Danmaku type -> most lines it may use; a null map or a missing type means no limit.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines.clear();
        if (pairs != null) {
            maximumLines.putAll(pairs);
        }
        return this;
    }

    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    /**
     * Danmaku type -> true when items of that type must not overlap.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingPrevented.clear();
        if (pairs != null) {
            overlappingPrevented.putAll(pairs);
        }
        return this;
    }

    public boolean isPreventOverlapping(int type) {
        return Boolean.TRUE.equals(overlappingPrevented.get(type));
    }

    public DanmakuContext setDanmakuMargin(int m) {
        danmakuMargin = m;
        return this;
    }

    public int getDanmakuMargin() {
        return danmakuMargin;
    }

    /**
     * Time in ms an item takes to cross the view.
     */
    public long getScrollDuration() {
        return (long) (DanmakuFactory.REAL_DANMAKU_DURATION * scrollSpeedFactor);
    }

    public AndroidDisplayer getDisplayer() {
        return mDisplayer;
    }
}
