// Stand-in for the Aliyun live pusher SDK's AlivcLivePushCustomDetect: a face detector the pusher runs on each frame.
package com.alivc.component.custom;

public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    /**
     * @return a handle to the detection result, 0 when nothing is found
     */
    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
