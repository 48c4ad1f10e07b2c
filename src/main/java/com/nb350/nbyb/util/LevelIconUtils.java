/*
 * Builds asset paths for level badge images under level/ and loads them with AssetDrawableLoader.
 * Teacher levels map straight to their number. User levels are split into bands of six, nine for
 * the last band, and each band has its own prefix.
 */
package com.nb350.nbyb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 获取图标图片
 */
public class LevelIconUtils {
    private static final String USER_PATH = "user/";

    private static final String TEACHER_PATH = "teacher/";

    private static final String LEVEL_PATH = "level/";

    /**
     * 获取老师等级图标
     * @param context 上下文
     * @param level 老师等级
     * @return 返回对应等级图标
     */
    public static Drawable getTeacherLevelIcon(Context context, int level) {
        return AssetDrawableLoader.load(context, LEVEL_PATH + TEACHER_PATH + level + ".png");
    }

    /**
     * 获取用户等级图标
     * @param context 上下文
     * @param level 用户等级
     * @return 返回对应等级图标
     */
    public static Drawable getUserLevelIcon(Context context, int level) {
        String assetName = null;

        // Each band restarts its number at 1, e.g. level 14 gives zh2 and level 40 gives fh4.
        // Levels above 45 leave the name null, and the method returns null.
        if (level >= 1 && level <= 6) {
            assetName = "by" + level;
        } else if (level <= 12) {
            assetName = "sh" + (level - 6);
        } else if (level <= 18) {
            assetName = "zh" + (level - 12);
        } else if (level <= 24) {
            assetName = "dh" + (level - 18);
        } else if (level <= 30) {
            assetName = "dz" + (level - 24);
        } else if (level <= 36) {
            assetName = "th" + (level - 30);
        } else if (level <= 45) {
            assetName = "fh" + (level - 36);
        }

        return assetName != null ? AssetDrawableLoader.load(context, LEVEL_PATH + USER_PATH + assetName + ".png") : null;
    }
}
