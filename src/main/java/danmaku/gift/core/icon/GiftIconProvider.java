package danmaku.gift.core.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nb350.nbyb.util.AssetDrawableLoader;

/**
 * 弹幕里的礼物图标，从assets的gift目录读取，例如 gift/bfbz.png
 */
public class GiftIconProvider {
    private static final String GIFT_PATH = "gift/";

    /**
     * Null when there is no icon for the key.
     */
    public static Drawable getGiftIcon(Context context, String key) {
        if (key == null) {
            return null;
        }
        return AssetDrawableLoader.load(context, GIFT_PATH + key + ".png");
    }
}
