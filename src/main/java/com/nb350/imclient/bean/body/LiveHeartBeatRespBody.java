/*
 * Reply to a live heartbeat, holding one numeric result code.
 */
package com.nb350.imclient.bean.body;

public class LiveHeartBeatRespBody extends BaseBody {

    public int result;  // 0-成功  其他-失败

}
