// Replaces DanmakuFlameMaster's IDataSource: the raw danmaku data a parser reads.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    String SCHEME_HTTP_TAG = "http";
    String SCHEME_HTTPS_TAG = "https";
    String SCHEME_FILE_TAG = "file";

    T data();

    void release();
}
