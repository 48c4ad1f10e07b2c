// Replaces DanmakuFlameMaster's IDisplayer: what the danmaku surface tells the parser and items.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
    int DANMAKU_STYLE_PROJECTION = 3;

    float getDensity();

    float getScaledDensity();

    int getWidth();

    int getHeight();
}
