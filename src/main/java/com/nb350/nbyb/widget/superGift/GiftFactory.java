package com.nb350.nbyb.widget.superGift;

import android.graphics.Color;

import com.nb350.nbyb.R;
import com.zenrovan.rxtools.e_2;

public class GiftFactory {

    /**
     * Types 1 to 5 map to gifts. Any other type returns null, and showGift reads fields straight
     * from its argument, so check for null before passing the result on.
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

        // A null name is shown as empty text.
        if (nick == null) nick = "";
        if (host == null) host = "";
        // Names longer than 6 UTF-16 chars keep the first 6 plus "...". For example, "abcdefgh"
        // becomes "abcdef...".
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        // The message reads nick, "在", host, "房间送出", then the gift name and count. The two names
        // and the gift use one color and the joining words use the other. count is appended as is,
        // so 3 gives "x3".
        giftInfo.content = e_2
                .a(na).c(Color.parseColor("#FFE798"))
                .a("在").c(Color.parseColor("#FFFFFF"))
                .a(nb).c(Color.parseColor("#FFE798"))
                .a("房间送出").c(Color.parseColor("#FFFFFF"))
                .a("妙手神算x" + count).c(Color.parseColor("#FFE798"))
                .a();
        return giftInfo;
    }

    /**
     * Same layout as createMiaoshou, with its own background, gif and gift name.
     */
    public static GiftInfo createNiuqiChongtian(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_nqct;
        giftInfo.gifRes = R.drawable.img_gift_gif_nqct;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = e_2
                .a(na).c(Color.parseColor("#FFE798"))
                .a("在").c(Color.parseColor("#FFFFFF"))
                .a(nb).c(Color.parseColor("#FFE798"))
                .a("房间送出").c(Color.parseColor("#FFFFFF"))
                .a("牛气冲天x" + count).c(Color.parseColor("#FFE798"))
                .a();
        return giftInfo;
    }

    /**
     * Same as createMiaoshou, but with a dark text color pair instead of white for the joining
     * words.
     */
    public static GiftInfo createTianjiangCaishen(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_tjcs;
        giftInfo.gifRes = R.drawable.img_gift_gif_tjcs;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = e_2
                .a(na).c(Color.parseColor("#E24A1A"))
                .a("在").c(Color.parseColor("#934D0C"))
                .a(nb).c(Color.parseColor("#E24A1A"))
                .a("房间送出").c(Color.parseColor("#934D0C"))
                .a("天降财神x" + count).c(Color.parseColor("#E24A1A"))
                .a();
        return giftInfo;
    }

    /**
     * Same layout as createMiaoshou, with its own background, gif, gift name and colors.
     */
    public static GiftInfo createWoxinChangdan(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_giftbg_wxcd;
        giftInfo.gifRes = R.drawable.img_gift_gif_wxcd;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = e_2
                .a(na).c(Color.parseColor("#A53131"))
                .a("在").c(Color.parseColor("#999999"))
                .a(nb).c(Color.parseColor("#A53131"))
                .a("房间送出").c(Color.parseColor("#999999"))
                .a("卧薪尝胆x" + count).c(Color.parseColor("#A53131"))
                .a();
        return giftInfo;
    }

    /**
     * Same layout as createMiaoshou, with its own background, gif, gift name and colors.
     */
    public static GiftInfo createBaifaBaizhong(String nick, String host, int count) {
        GiftInfo giftInfo = new GiftInfo();

        giftInfo.backgroundRes = R.drawable.img_gift_bg_bfbz;
        giftInfo.gifRes = R.drawable.img_gift_gif_bfbz;

        if (nick == null) nick = "";
        if (host == null) host = "";
        String na = (nick.length() > 6) ? nick.subSequence(0, 6) + "..." : nick;
        String nb = (host.length() > 6) ? host.subSequence(0, 6) + "..." : host;

        giftInfo.content = e_2
                .a(na).c(Color.parseColor("#30ABD8"))
                .a("在").c(Color.parseColor("#8E3A3A"))
                .a(nb).c(Color.parseColor("#30ABD8"))
                .a("房间送出").c(Color.parseColor("#8E3A3A"))
                .a("百发百中x" + count).c(Color.parseColor("#30ABD8"))
                .a();
        return giftInfo;
    }
}
