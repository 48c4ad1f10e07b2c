// Stand-in for the Alipay tscenter RPC interface (com.alipay.sdk:alipaysdk-android): bug-track log upload.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    /**
     * @return the JSON answer, with a boolean "success"
     */
    String logCollect(String log);
}
