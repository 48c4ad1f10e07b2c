package com.nb350.nbyb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets读取图片
 */
public class AssetDrawableLoader {

    /**
     * @param path path under assets, for example "level/user/by1.png"
     * @return the drawable, or null when the asset is missing or unreadable
     */
    public static Drawable load(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return Drawable.createFromStream(in, path);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
