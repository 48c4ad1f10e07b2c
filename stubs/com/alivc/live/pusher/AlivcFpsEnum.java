// Stand-in for the Aliyun live pusher SDK's AlivcFpsEnum: frame rate.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8(8),
    FPS_10(10),
    FPS_12(12),
    FPS_15(15),
    FPS_20(20),
    FPS_25(25);

    private final int value;

    AlivcFpsEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
