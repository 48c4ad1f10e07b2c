package danmaku.gift.core.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nb350.nbyb.util.LevelIconUtils;

/**
 * 弹幕里的用户等级图标
 */
public class LevelIconProvider {

    /**
     * Null for a level without an icon (below 1 or above 45).
     */
    public static Drawable getLevelIcon(Context context, int level) {
        return LevelIconUtils.getUserLevelIcon(context, level);
    }
}
