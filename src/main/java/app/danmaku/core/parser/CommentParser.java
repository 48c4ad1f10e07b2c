/*
 * Reads an XML danmaku file from the parser's data source and turns each d element into a
 * BaseDanmaku made by the context's factory. parse walks the document with a pull parser and hands
 * the p attribute and the text of each d to createItem, which splits p into time, type, size and
 * color. Only accepted items are numbered, so index runs 0, 1, 2 with no gaps.
 */
package app.danmaku.core.parser;

import android.graphics.Color;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕文件解析（xml），每条格式: &lt;d p="时间秒,类型,字号,颜色,..."&gt;内容&lt;/d&gt;
 */
public class CommentParser extends BaseDanmakuParser {

    /**
     * A line whose attributes do not parse, or whose type the factory does not make, is skipped.
     * A missing or broken source gives an empty list.
     */
    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput((InputStream) mDataSource.data(), "UTF-8");
            int index = 0;
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "d".equals(xml.getName())) {
                    String p = xml.getAttributeValue(null, "p");
                    // nextText needs a text-only d; a d holding a child element makes it throw,
                    // which ends the loop in the catch below.
                    String text = xml.nextText();
                    BaseDanmaku item = createItem(p, text);
                    if (item != null) {
                        item.index = index++;
                        danmakus.addItem(item);
                    }
                }
                event = xml.next();
            }
        } catch (Exception e) {
            // Any failure stops parsing at that point, but the items already added stay in the
            // returned list.
            e.printStackTrace();
        }
        return danmakus;
    }

    private BaseDanmaku createItem(String p, String text) {
        if (p == null || text == null || mContext == null) {
            return null;
        }
        String[] values = p.split(",");
        if (values.length < 4) {
            return null;
        }
        try {
            long time = (long) (Float.parseFloat(values[0]) * 1000);
            int type = Integer.parseInt(values[1]);
            float size = Float.parseFloat(values[2]);
            // The decimal value is forced to full alpha and cut to 32 bits: 16777215 (0xFFFFFF)
            // becomes 0xFFFFFFFF, opaque white, which is -1 as an int.
            int color = (int) ((0x00000000ff000000L | Long.parseLong(values[3])) & 0x00000000ffffffffL);
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type);
            if (item == null) {
                return null;
            }
            // For the text size below, a density of 3 and a file size of 25 give 25 × 2.4 = 60.
            item.setTime(time);
            // Font sizes in the file are for a density of 1.
            item.textSize = size * (mDispDensity - 0.6f);
            item.textColor = color;
            // With alpha forced to 0xFF every color lies between Color.BLACK and -1, so only pure
            // black gets a white shadow and every other color gets a black one.
            item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
            item.text = text;
            return item;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
