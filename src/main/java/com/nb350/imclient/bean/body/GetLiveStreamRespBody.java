/*
 * Response fields for a live stream: playlist and flv addresses, stream id, app URL and expiry.
 */
package com.nb350.imclient.bean.body;

public class GetLiveStreamRespBody extends BaseBody {

    public String m3u8;
    public String[][] flv;
    public String streamid;
    public String appurl;
    public long expire;

}
