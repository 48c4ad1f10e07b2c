// Stand-in for the Aliyun live pusher SDK's AlivcVideoEncodeGopEnum: key frame interval in seconds.
package com.alivc.live.pusher;

public enum AlivcVideoEncodeGopEnum {
    GOP_ONE(1),
    GOP_TWO(2);

    private final int value;

    AlivcVideoEncodeGopEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
