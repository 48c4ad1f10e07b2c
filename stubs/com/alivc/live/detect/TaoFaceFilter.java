// Stand-in for Aliyun's face detection module: there are no camera frames here, so it never finds a face.
package com.alivc.live.detect;

import android.content.Context;

import com.alivc.component.custom.AlivcLivePushCustomDetect;

public class TaoFaceFilter implements AlivcLivePushCustomDetect {
    private final Context context;
    private boolean created;

    public TaoFaceFilter(Context context) {
        this.context = context;
    }

    @Override
    public void customDetectCreate() {
        created = true;
    }

    @Override
    public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) {
        return 0;
    }

    @Override
    public void customDetectDestroy() {
        created = false;
    }
}
