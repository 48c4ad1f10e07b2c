/*
 * Eight danmaku kinds passed to sendByKind and DanmakuFactory.
 */
package danmaku.model;

/**
 * 弹幕类型
 */
public enum  DanmakuKind {
    NQCT, MSSS, TJCS, BFBZ, WXCD, MYLZ, NMW, NW
}
