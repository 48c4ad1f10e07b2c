// Replaces DanmakuFlameMaster's DanmakuLoaderFactory: picks the loader for a data format.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";
    public static final String TAG_ACFUN = "acfun";

    /**
     * Only the bili xml format is known; any other tag gives null.
     */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return BiliDanmakuLoader.instance();
        }
        return null;
    }
}
