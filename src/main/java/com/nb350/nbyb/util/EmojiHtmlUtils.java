/*
 * Renders chat text in which emoji are written as [:name] tokens. The tokens are first rewritten
 * to img tags. Html.fromHtml then asks an ImageGetter for each image source, and the getter loads
 * a local emoji drawable sized 20dp square. Sources that aren't emoji tokens, or that don't load,
 * give null. A separate helper fetches a drawable from a remote URL and sets its bounds.
 */
package com.nb350.nbyb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.nb350.nbyb.v150.live_room.talk.EmojiDrawableLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * 表情文本处理，对html做了部分改造，实现本地表情的解析，通过标签[:emoji]来确定，
 */
public class EmojiHtmlUtils {

    /**
     * 是否是表情
     */
    private static boolean isEmojiTag(String source) {
        // Pattern.matches needs the whole source to be one token that starts with [: and ends with
        // ].
        return Pattern.matches("(\\[:{1}.+?\\])", source);
    }

    /**
     * 加载远程图片
     * @param url 远程图片url
     * @return 图片
     */
    @SuppressWarnings("ConstantConditions")
    private static Drawable loadRemoteDrawable(String url) {
        Drawable draw = null;
        InputStream inputStream = null;
        try {
            URL remoteUrl = new URL(url);
            inputStream = (InputStream) remoteUrl.getContent();
            draw = Drawable.createFromStream(inputStream, "src");
            if (draw != null) {
                //set bounds to enable showing images
                draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released whether decoding succeeds or throws.
            closeQuietly(inputStream);
        }

        return draw;
    }

    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * 正则匹配解析成html识别的图片标签，将EmojiTag替换成img标签
     <p>

     正则表达式：<code>(&#92;&#91;:{1}.+?&#92;&#93;)</code>

     * @param source 源文本
     * @return 解析成html识别的图片标签
     */
    private static String toImgTags(String source) {
        // Each match such as [:smile] becomes <img src="[:smile]"/>; the lazy .+? ends a token at
        // the first ], so [:a][:b] gives two tags.
        return source.replaceAll("(\\[:{1}.+?\\])", "<img src=\"$1\"/>");
    }

    /**
     *
     * 解析表情html文本
     * @param html html
     * @return 解析过的html
     */
    public static Spanned parseEmojiHtml(String html) {
        if (html == null) {
            return null;
        }

        html = toImgTags(html);
        // A null tag handler means Html handles only its built-in tags.
        return Html.fromHtml(html, new EmojiImageGetter(DensityUtils.getContext()), null);
    }

    private static class EmojiImageGetter implements Html.ImageGetter {
        private Context context;

        private EmojiImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            if (isEmojiTag(source)) {
                Drawable drawable = EmojiDrawableLoader.load(context, source);
                if (drawable != null) {
                    // Bounds must be set for the span to draw; both sides use the same dp-to-px
                    // size.
                    drawable.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
                    return drawable;
                }
            }

            source.startsWith("http");

            return null;
        }
    }
}
