// Replaces DanmakuFlameMaster's BaseDanmaku: one danmaku item (text, time, style, measured size).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_SPECIAL = 7;

    private long time;
    public CharSequence text;
    public String[] lines;
    /** Drawing data kept by the cache stuffer (the text layout). */
    public Object obj;
    /** Free slot for the app (its per-item style). */
    public Object tag;
    public int textColor;
    public int textShadowColor;
    public int underlineColor = 0;
    public float textSize = -1;
    public int borderColor = 0;
    public int padding = 0;
    public byte priority = 0;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public boolean isLive;
    public int index;

    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1;
    }

    @Override
    public String toString() {
        return "Danmaku{" + time + ", " + text + "}";
    }
}
