/*
 * Builds the styled one-line text announcing that a user sent a particular gift, with one static
 * method per gift. Each method looks up the gift icon by a fixed key, and most also look up the
 * sender's level icon; a missing icon is replaced by the placeholder avatar. The parts are then
 * appended in order through SpannableChain: an optional level image, the nickname, the verb, the
 * gift name, the gift image and the count. Each append is followed by the color or withImage call
 * for that segment. Level icons are fitted to 16 dp and gift icons to 22 dp.
 */
package app.gift;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.nb350.nbyb.util.DensityUtils;
import danmaku.gift.core.icon.GiftIconProvider;
import danmaku.gift.core.icon.LevelIconProvider;

/**
 * 礼物全屏的消息
 */
public class GiftMessageBuilder {
    public static SpannableStringBuilder buildSharpshooterMessage(String nick, int level, int giftCount) {
        // Both icons come through withPlaceholder, so scaleToHeight below never receives null.
        Drawable rawLevelIcon = LevelIconProvider.getLevelIcon(DensityUtils.getContext(), level);
        Drawable levelIcon = DrawableUtils.withPlaceholder(rawLevelIcon);
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "bfbz");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // The nickname and count share one colour, while the verb is white. A null nick still
        // builds, because string concatenation renders it as " null ".
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //等级
                .append("image_level")
                .withImage(DrawableUtils.scaleToHeight(levelIcon, 16))
                //用户
                .append(" " + nick + " ")
                .color(Color.parseColor("#FFD23C"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append("百发百中 ")
                .color(Color.parseColor("#FFD23C"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFD23C"))
                .build();
        return textMsg;
    }

    /**
     * The layout matches the other level-icon messages, but with its own gift key and highlight
     * colour.
     */
    public static SpannableStringBuilder buildMastermindMessage(String nick, int level, int giftCount) {
        Drawable rawLevelIcon = LevelIconProvider.getLevelIcon(DensityUtils.getContext(), level);
        Drawable levelIcon = DrawableUtils.withPlaceholder(rawLevelIcon);
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "msss");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // The nickname ends with a space and the verb starts with one, so two spaces separate them
        // here.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //等级
                .append("image_level")
                .withImage(DrawableUtils.scaleToHeight(levelIcon, 16))
                //用户
                .append(" " + nick + " ")
                .color(Color.parseColor("#FFE798"))
                //行为
                .append(" 送出")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append(" 妙手神算").color(Color.parseColor("#FFE798"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFE798"))
                .build();
        return textMsg;
    }

    /**
     * No level image is built here, so the message starts directly with the nickname.
     */
    public static SpannableStringBuilder buildEloquenceMessage(String nick, int level, int giftCount) {
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "mylz");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // Every segment uses the same colour, so the text reads as one colour and only the gift
        // image differs.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //用户
                .append(nick + " ")
                .color(Color.parseColor("#F7A245"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#F7A245"))
                //礼物名
                .append(("妙语连珠 "))
                .color(Color.parseColor("#F7A245"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#F7A245"))
                .build();
        return textMsg;
    }


    /**
     * Like the message above, it has no level image, and every text segment is white.
     */
    public static SpannableStringBuilder buildBullDemonKingMessage(String nick, int level, int giftCount) {
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "nmw");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // The gift name is followed by a space before the image placeholder, so the icon sits one
        // space after the name.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //用户
                .append(nick + " ")
                .color(Color.parseColor("#FFFFFF"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append(("牛魔王 "))
                .color(Color.parseColor("#FFFFFF"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFFFFF"))
                .build();
        return textMsg;
    }

    /**
     * Apart from its gift key and gift name, it builds the same sequence and colours as
     * buildMastermindMessage.
     */
    public static SpannableStringBuilder buildSkyHighMessage(String nick, int level, int giftCount) {
        Drawable rawLevelIcon = LevelIconProvider.getLevelIcon(DensityUtils.getContext(), level);
        Drawable levelIcon = DrawableUtils.withPlaceholder(rawLevelIcon);
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "nqct");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // The level image comes first, from LevelIconProvider for the given level.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //等级
                .append("image_level")
                .withImage(DrawableUtils.scaleToHeight(levelIcon, 16))
                //用户
                .append(" " + nick + " ")
                .color(Color.parseColor("#FFE798"))
                //行为
                .append(" 送出")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append(" 牛气冲天").color(Color.parseColor("#FFE798"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFE798"))
                .build();
        return textMsg;
    }


    /**
     * This one has no level image and all text is white, like buildBullDemonKingMessage.
     */
    public static SpannableStringBuilder buildBullPillMessage(String nick, int level, int giftCount) {
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "nw");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // A count of 3 renders as the gift name, the icon, then " x3".
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //用户
                .append(nick + " ")
                .color(Color.parseColor("#FFFFFF"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append(("100牛丸 "))
                .color(Color.parseColor("#FFFFFF"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFFFFF"))
                .build();
        return textMsg;
    }


    /**
     * The verb here carries only a trailing space, unlike the leading-space variant in
     * buildSkyHighMessage.
     */
    public static SpannableStringBuilder buildFortuneGodMessage(String nick, int level, int giftCount) {
        Drawable rawLevelIcon = LevelIconProvider.getLevelIcon(DensityUtils.getContext(), level);
        Drawable levelIcon = DrawableUtils.withPlaceholder(rawLevelIcon);
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "tjcs");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // Only the verb is white; the nickname, gift name and count share one highlight colour.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //等级
                .append("image_level")
                .withImage(DrawableUtils.scaleToHeight(levelIcon, 16))
                //用户
                .append(" " + nick + " ")
                .color(Color.parseColor("#FFE798"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append("天降财神 ").color(Color.parseColor("#FFE798"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFE798"))
                .build();
        return textMsg;
    }

    /**
     * Uses the same colour scheme and spacing as buildSharpshooterMessage, with a different gift
     * key and name.
     */
    public static SpannableStringBuilder buildPerseveranceMessage(String nick, int level, int giftCount) {
        Drawable rawLevelIcon = LevelIconProvider.getLevelIcon(DensityUtils.getContext(), level);
        Drawable levelIcon = DrawableUtils.withPlaceholder(rawLevelIcon);
        Drawable rawGiftIcon = GiftIconProvider.getGiftIcon(DensityUtils.getContext(), "wxcd");
        Drawable giftIcon = DrawableUtils.withPlaceholder(rawGiftIcon);

        // Text is appended in display order, so reordering the calls reorders the rendered
        // message.
        SpannableStringBuilder textMsg = SpannableChain.create("")
                //等级
                .append("image_level")
                .withImage(DrawableUtils.scaleToHeight(levelIcon, 16))
                //用户
                .append(" " + nick + " ")
                .color(Color.parseColor("#FFD23C"))
                //行为
                .append("送出 ")
                .color(Color.parseColor("#FFFFFF"))
                //礼物名
                .append("卧薪尝胆 ")
                .color(Color.parseColor("#FFD23C"))
                .append("image_gift")
                .withImage(DrawableUtils.scaleToHeight(giftIcon, 22))
                .append(" x" + giftCount)
                .color(Color.parseColor("#FFD23C"))
                .build();
        return textMsg;
    }


}
