// Replaces DanmakuFlameMaster's BiliDanmakuLoader: holds a bili xml stream for the parser.
package master.flame.danmaku.danmaku.loader.android;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

public class BiliDanmakuLoader implements ILoader {
    private static BiliDanmakuLoader instance;

    private AndroidFileSource dataSource;

    private BiliDanmakuLoader() {
    }

    public static synchronized BiliDanmakuLoader instance() {
        if (instance == null) {
            instance = new BiliDanmakuLoader();
        }
        return instance;
    }

    /**
     * uri is an http(s) or file url, or a file path.
     */
    @Override
    public void load(String uri) throws IllegalDataException {
        try {
            InputStream in;
            if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("file:")) {
                in = new URL(uri).openStream();
            } else {
                in = new FileInputStream(uri);
            }
            dataSource = new AndroidFileSource(in);
        } catch (IOException e) {
            throw new IllegalDataException(e);
        }
    }

    @Override
    public void load(InputStream stream) throws IllegalDataException {
        // A null stream is refused here, unlike DanmakuFlameMaster's loader, which stores it
        // unchecked.
        if (stream == null) {
            throw new IllegalDataException("no danmaku data");
        }
        dataSource = new AndroidFileSource(stream);
    }

    @Override
    public AndroidFileSource getDataSource() {
        return dataSource;
    }
}
