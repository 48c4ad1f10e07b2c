/*
 * Builds DanmakuStyle presets, with every size given in dp and converted to pixels. One preset
 * carries a decoration bitmap and wider right than left margins. The other carries a fill colour
 * and no vertical margins.
 */
package app.gift;

import android.graphics.Color;

import com.nb350.nbyb.util.DensityUtils;
import danmaku.model.DanmakuStyle;

public class MessageStyleFactory {

    /**
     * 创建默认的样式
     */
    public static DanmakuStyle createDefaultStyle(int resId) {
        // The image is null when the resource cannot be decoded, so painters using this style must
        // handle a missing bitmap.
        DanmakuStyle mStyle = new DanmakuStyle();
        // 装饰图
        mStyle.image = DrawableUtils.loadScaledBitmap(resId);
        // 左边距
        mStyle.marginLeft = DensityUtils.dp2px(15);
        // 右边距
        mStyle.marginRight = DensityUtils.dp2px(30);
        // 上边距
        mStyle.marginTop = DensityUtils.dp2px(5);
        // 下边距
        mStyle.marginBottom = DensityUtils.dp2px(5);
        return mStyle;
    }

    /**
     * 创建默认的样式，有填充颜色和边框
     */
    public static DanmakuStyle createColoredStyle(String colorStr, int strokeColorWidth) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string such as
        // "#GG0000", and then no style is returned.
        DanmakuStyle mStyle = new DanmakuStyle();
        // 左边距
        mStyle.marginLeft = DensityUtils.dp2px(10);
        // 右边距
        mStyle.marginRight = DensityUtils.dp2px(10);
        // 上边距
        mStyle.marginTop = DensityUtils.dp2px(0);
        // 下边距
        mStyle.marginBottom = DensityUtils.dp2px(0);
        // 填充颜色
        mStyle.fillColor = Color.parseColor(colorStr);
        // 边框宽度（dp 换算为 px）
        mStyle.strokeColor = DensityUtils.dp2px(strokeColorWidth);
        return mStyle;
    }


}
