package app.gift;

import android.text.Spanned;

import com.nb350.nbyb.util.EmojiHtmlUtils;

/**
 * 弹幕表情解析，[:表情] 标签换成表情图片
 */
public class EmojiParser {

    /**
     * Null text gives null.
     */
    public static Spanned parse(String text) {
        return EmojiHtmlUtils.parseEmojiHtml(text);
    }
}
