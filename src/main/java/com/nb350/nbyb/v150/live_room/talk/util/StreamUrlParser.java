/*
 * Turns the flv rows of an IM message into TalkRecord entries, skipping unusable rows. For
 * example, {"高清", u} gives quality 高清 with URL u, while a lone {u} gets the label 原画.
 */
package com.nb350.nbyb.v150.live_room.talk.util;

import com.nb350.nbyb.v150.live_room.talk.model.TalkRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析IM消息里的直播流地址 flv: 每行为 {清晰度, 地址}，只有一项时该项为地址
 */
public class StreamUrlParser {

    private StreamUrlParser() {
    }

    /**
     * @return 直播流列表，flv 为空时返回空列表
     */
    public static List<TalkRecord> parse(String[][] flv) {
        List<TalkRecord> list = new ArrayList<>();
        if (flv == null) {
            return list;
        }
        for (String[] row : flv) {
            // Null or empty rows are skipped, so one bad row does not drop the rest.
            if (row == null || row.length == 0) {
                continue;
            }
            // Entries past the second are ignored.
            String quality = row.length >= 2 ? row[0] : "原画";
            String url = row.length >= 2 ? row[1] : row[0];
            // A row whose URL is null or empty adds nothing; with all rows like that the result is
            // an empty list.
            if (url != null && url.length() > 0) {
                list.add(new TalkRecord(quality, url));
            }
        }
        return list;
    }
}
