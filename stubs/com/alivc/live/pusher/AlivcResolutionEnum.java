// Stand-in for the Aliyun live pusher SDK's AlivcResolutionEnum: push resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_180P(192, 320),
    RESOLUTION_240P(240, 320),
    RESOLUTION_360P(368, 640),
    RESOLUTION_480P(480, 640),
    RESOLUTION_540P(544, 960),
    RESOLUTION_720P(720, 1280);

    private final int width;
    private final int height;

    AlivcResolutionEnum(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
