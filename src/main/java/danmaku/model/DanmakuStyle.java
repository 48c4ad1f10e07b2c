/*
 * Per-item style stored in item.tag: a background image or fill and stroke colors, plus text
 * margins.
 */
package danmaku.model;

import android.graphics.Bitmap;

/**
 * 一个类，用于定义个别弹幕的样式属性。
 */
public class DanmakuStyle {
    public Bitmap image;
    public Integer fillColor;
    public Integer strokeColor;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
}
