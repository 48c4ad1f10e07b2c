/*
 * Turns a gift number into its chat text and its background style. kindOf maps a 1-based number
 * onto DanmakuKind.values(), so number n is the kind at position n - 1 in the enum's declared
 * order; createByIndex and styleFor(int) then switch on that kind to a GiftMessageBuilder message
 * or a MessageStyleFactory style. Reordering or inserting enum constants changes which gift a
 * number shows.
 */
package app.gift;

import danmaku.model.DanmakuKind;
import danmaku.model.DanmakuStyle;

/**
 * 礼物弹幕工厂：礼物序号(1起，顺序同 DanmakuKind)对应消息文字和背景样式
 */
public class DanmakuFactory {

    /**
     * index 1 is the first DanmakuKind (NQCT), 8 the last; anything else has no kind.
     */
    private static DanmakuKind kindOf(int index) {
        DanmakuKind[] kinds = DanmakuKind.values();
        // Zero, negative numbers and numbers past the enum's size give null; with n kinds, n
        // itself is still valid because it reads position n - 1.
        if (index < 1 || index > kinds.length) {
            return null;
        }
        return kinds[index - 1];
    }

    /**
     * An index with no gift kind gives a plain text line with the nick and count.
     */
    public static CharSequence createByIndex(int index, String nick, int level, int count) {
        DanmakuKind kind = kindOf(index);
        if (kind == null) {
            // For nick "A" and count 3 this gives "A 送出礼物 x3"; level is not used on this path.
            return nick + " 送出礼物 x" + count;
        }
        return createByKind(kind, nick, level, count);
    }

    public static CharSequence createByKind(DanmakuKind kind, String nick, int level, int count) {
        // A kind without its own case, NW included, takes the default bull-pill message; a null
        // kind throws NullPointerException from the switch, which createByIndex never passes.
        switch (kind) {
            case NQCT:
                return GiftMessageBuilder.buildSkyHighMessage(nick, level, count);
            case MSSS:
                return GiftMessageBuilder.buildMastermindMessage(nick, level, count);
            case TJCS:
                return GiftMessageBuilder.buildFortuneGodMessage(nick, level, count);
            case BFBZ:
                return GiftMessageBuilder.buildSharpshooterMessage(nick, level, count);
            case WXCD:
                return GiftMessageBuilder.buildPerseveranceMessage(nick, level, count);
            case MYLZ:
                return GiftMessageBuilder.buildEloquenceMessage(nick, level, count);
            case NMW:
                return GiftMessageBuilder.buildBullDemonKingMessage(nick, level, count);
            case NW:
            default:
                return GiftMessageBuilder.buildBullPillMessage(nick, level, count);
        }
    }

    /**
     * Null (no background) for an index with no gift kind.
     */
    public static DanmakuStyle styleFor(int index) {
        DanmakuKind kind = kindOf(index);
        return kind == null ? null : styleFor(kind);
    }

    /**
     * A rounded background in the gift's color; the second value is the corner radius in dp.
     */
    public static DanmakuStyle styleFor(DanmakuKind kind) {
        // Every kind uses radius 15 and differs only in its color string; NW and any kind without
        // a case get the default.
        switch (kind) {
            case NQCT:
                return MessageStyleFactory.createColoredStyle("#CCD8302F", 15);
            case MSSS:
                return MessageStyleFactory.createColoredStyle("#CC7B3FD0", 15);
            case TJCS:
                return MessageStyleFactory.createColoredStyle("#CCE8A320", 15);
            case BFBZ:
                return MessageStyleFactory.createColoredStyle("#CC2F7FD8", 15);
            case WXCD:
                return MessageStyleFactory.createColoredStyle("#CC2E9E5B", 15);
            case MYLZ:
                return MessageStyleFactory.createColoredStyle("#99B35A12", 15);
            case NMW:
                return MessageStyleFactory.createColoredStyle("#99555555", 15);
            case NW:
            default:
                return MessageStyleFactory.createColoredStyle("#66000000", 15);
        }
    }
}
