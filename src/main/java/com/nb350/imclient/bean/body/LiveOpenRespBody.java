package com.nb350.imclient.bean.body;

public class LiveOpenRespBody extends BaseBody {

    /**
     * Check for 1 explicitly. 10 is a separate refusal, not success.
     */
    public int result;  // 0-失败 1-成功 10-你被封的时间未到不能开播

}
