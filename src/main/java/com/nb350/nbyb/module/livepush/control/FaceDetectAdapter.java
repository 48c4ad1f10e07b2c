/*
 * Forwards the pusher's custom face-detect callbacks to a TaoFaceFilter that is built from the
 * stored Activity when detection is created. Processing returns 0 when no filter exists yet.
 */
package com.nb350.nbyb.module.livepush.control;

import android.app.Activity;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.live.detect.TaoFaceFilter;

public class FaceDetectAdapter implements AlivcLivePushCustomDetect {
    private TaoFaceFilter faceFilter;
    /**
     * Held for this adapter's lifetime because customDetectCreate needs it to build each new
     * TaoFaceFilter.
     */
    private Activity activity;

    public FaceDetectAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void customDetectCreate() {
        faceFilter = new TaoFaceFilter(activity);
        faceFilter.customDetectCreate();
    }

    @Override
    public void customDetectDestroy() {
        if (faceFilter != null) {
            faceFilter.customDetectDestroy();
        }
    }

    @Override
    public long customDetectProcess(long texture, int width, int height, int textureId, int inputSourceType, long time) {
        if (faceFilter != null) {
            return faceFilter.customDetectProcess(texture, width, height, textureId, inputSourceType, time);
        }
        return 0;
    }
}
