// Stand-in for the Aliyun live pusher SDK's AlivcLivePushError: an error code with its message.
package com.alivc.live.pusher;

public class AlivcLivePushError {
    public static final AlivcLivePushError ALIVC_PUSHER_ERROR_SDK_PUSH_START_FAILED =
            new AlivcLivePushError(-268455940, "push start failed");

    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
