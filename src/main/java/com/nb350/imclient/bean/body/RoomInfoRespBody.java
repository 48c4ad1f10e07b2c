/*
 * Room state reply: live and recording flags, live stream addresses, the owner's uid, and replay
 * URLs with a second list of URL details kept in the same order.
 */
package com.nb350.imclient.bean.body;

import java.util.List;

public class RoomInfoRespBody extends BaseBody {

    public boolean on;     //是否在直播
    public List<String> urls;
    public String m3u8;
    public String[][] flv;
    public boolean ron;    //是否在录像
    public String uid;
    public List<RecordListNotifBody.UrlBean> urlInfos; //回放列表，与 urls 一一对应

}
