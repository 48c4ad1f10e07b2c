// Replaces DanmakuFlameMaster's IllegalDataException: danmaku data that cannot be loaded.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(String detailMessage) {
        super(detailMessage);
    }

    public IllegalDataException(Throwable throwable) {
        super(throwable);
    }
}
