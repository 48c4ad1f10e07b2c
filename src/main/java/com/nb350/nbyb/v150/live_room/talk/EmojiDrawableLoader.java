package com.nb350.nbyb.v150.live_room.talk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nb350.nbyb.util.AssetDrawableLoader;

/**
 * 表情图片：标签[:name]对应assets里的emoji/name.png
 */
public class EmojiDrawableLoader {
    private static final String EMOJI_PATH = "emoji/";

    /**
     * @param tag an emoji tag such as "[:足球]"
     * @return the emoji drawable, or null for an unknown tag
     */
    public static Drawable load(Context context, String tag) {
        if (tag == null || !tag.startsWith("[:") || !tag.endsWith("]")) {
            return null;
        }
        String name = tag.substring(2, tag.length() - 1);
        return AssetDrawableLoader.load(context, EMOJI_PATH + name + ".png");
    }
}
