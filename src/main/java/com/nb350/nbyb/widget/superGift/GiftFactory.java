/*
 * Builds the display data for super gift banners. Each of five gift types has its own background
 * drawable, its own animated drawable and a coloured message naming the sender, the room host, the
 * gift and the count. createGift picks the builder by type number and returns null for unknown
 * types, so callers must check the result before passing it to GiftLayout.showGift. Every builder
 * clips names to six characters and colours the names and gift in one colour and the joining words
 * in another.
 */
package com.nb350.nbyb.widget.superGift;

import android.graphics.Color;

import com.nb350.nbyb.R;
import com.zenrovan.rxtools.SpanBuilder;

public class GiftFactory {

    /**
     * Type codes: 1 is createNiuqiChongtian, 2 createMiaoshou, 3 createTianjiangCaishen, 4
     * createBaifaBaizhong and 5 createWoxinChangdan. Zero, negatives and anything above 5 return
     * null.
     */
    public static GiftInfo createGift(int type, String nick, String host, int count) {
        switch (type) {
            case 1:
                return createNiuqiChongtian(nick, host, count);
            case 2:
                return createMiaoshou(nick, host, count);
            case 3:
                return createTianjiangCaishen(nick, host, count);
            case 4:
                return createBaifaBaizhong(nick, host, count);
            case 5:
                return createWoxinChangdan(nick, host, count);
            default:
                return null;
        }
    }

    public static GiftInfo createMiaoshou(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.backgroundRes = R.drawable.img_gift_bg_msss;
        giftInfo.gifRes = R.drawable.img_gift_gif_msss;

        // Null names become empty, so the message still builds, with blank name segments.
        if (nick == null) nick = "";
        if (host == null) host = "";
        // Only names longer than six characters are cut. A 9-character nick keeps its first 6
        // characters plus "...", which is 9 characters again, while a 6-character nick is kept
        // whole.
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        // Segments are appended in this order: nick, "在", host, "房间送出", then the gift name with
        // "x" and the count. The nick, host and gift segments share one colour, and the two
        // joining words share the other.
        giftInfo.content = SpanBuilder
                .from(na).setForegroundColor(Color.parseColor("#FFE798"))
                .append("在").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(nb).setForegroundColor(Color.parseColor("#FFE798"))
                .append("房间送出").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append("妙手神算x" + count).setForegroundColor(Color.parseColor("#FFE798"))
                .create();
        return giftInfo;
    }

    /**
     * Same message layout as createMiaoshou, with its own drawables and gift name and the same
     * pair of colours.
     */
    public static GiftInfo createNiuqiChongtian(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_nqct;
        giftInfo.gifRes = R.drawable.img_gift_gif_nqct;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        // Only the gift name in the last segment differs from the Miaoshou message.
        giftInfo.content = SpanBuilder
                .from(na).setForegroundColor(Color.parseColor("#FFE798"))
                .append("在").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(nb).setForegroundColor(Color.parseColor("#FFE798"))
                .append("房间送出").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append("牛气冲天x" + count).setForegroundColor(Color.parseColor("#FFE798"))
                .create();
        return giftInfo;
    }

    /**
     * Same layout, but with a different colour pair from the first two builders. The name colour
     * is used three times and the joining colour twice, as in the others.
     */
    public static GiftInfo createTianjiangCaishen(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_tjcs;
        giftInfo.gifRes = R.drawable.img_gift_gif_tjcs;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = SpanBuilder
                .from(na).setForegroundColor(Color.parseColor("#E24A1A"))
                .append("在").setForegroundColor(Color.parseColor("#934D0C"))
                .append(nb).setForegroundColor(Color.parseColor("#E24A1A"))
                .append("房间送出").setForegroundColor(Color.parseColor("#934D0C"))
                .append("天降财神x" + count).setForegroundColor(Color.parseColor("#E24A1A"))
                .create();
        return giftInfo;
    }

    /**
     * Same clipping and segment order as the other builders, with its own drawables, gift name and
     * colour pair.
     */
    public static GiftInfo createWoxinChangdan(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_giftbg_wxcd;
        giftInfo.gifRes = R.drawable.img_gift_gif_wxcd;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = SpanBuilder
                .from(na).setForegroundColor(Color.parseColor("#A53131"))
                .append("在").setForegroundColor(Color.parseColor("#999999"))
                .append(nb).setForegroundColor(Color.parseColor("#A53131"))
                .append("房间送出").setForegroundColor(Color.parseColor("#999999"))
                .append("卧薪尝胆x" + count).setForegroundColor(Color.parseColor("#A53131"))
                .create();
        return giftInfo;
    }

    /**
     * Same clipping and segment order, with its own drawables, gift name and colour pair.
     */
    public static GiftInfo createBaifaBaizhong(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_bfbz;
        giftInfo.gifRes = R.drawable.img_gift_gif_bfbz;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        // Changing a colour pair here affects only this gift type, because each builder passes its
        // own literal colours.
        giftInfo.content = SpanBuilder
                .from(na).setForegroundColor(Color.parseColor("#30ABD8"))
                .append("在").setForegroundColor(Color.parseColor("#8E3A3A"))
                .append(nb).setForegroundColor(Color.parseColor("#30ABD8"))
                .append("房间送出").setForegroundColor(Color.parseColor("#8E3A3A"))
                .append("百发百中x" + count).setForegroundColor(Color.parseColor("#30ABD8"))
                .create();
        return giftInfo;
    }
}
