// Stand-in for the Aliyun live pusher SDK's AlivcLivePusher: takes the config and url, reports its states through the listeners, captures and sends nothing.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

/**
 * Runs a state machine IDLE, INITIALIZED, PREVIEWED, then PUSHED or PAUSED, and fires listener
 * callbacks synchronously on the calling thread. The Aysnc and Async variants check the state at
 * once, then post to the main looper and check again before acting, since the state may change in
 * between. The filter and detector are created on startPreview and destroyed on stopPreview.
 */
public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig config;
    private Context context;
    private SurfaceView previewView;
    private String pushUrl;
    private boolean pausedWhilePreviewing;
    private boolean previewMirror;
    private boolean pushMirror;
    private boolean mute;

    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushBGMListener bgmListener;
    private AlivcLivePushCustomFilter customFilter;
    private AlivcLivePushCustomDetect customDetect;

    /**
     * @throws IllegalArgumentException for a missing context or config, or bitrates out of order
     * @throws IllegalStateException when already initialized
     */
    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config must not be null");
        }
        if (config.getMinVideoBitrate() > config.getTargetVideoBitrate()
                || config.getInitialVideoBitrate() > config.getTargetVideoBitrate()) {
            throw new IllegalArgumentException("video bitrates out of order: min <= initial <= target");
        }
        if (status != AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("init in state " + status);
        }
        this.context = context;
        this.config = config;
        status = AlivcLivePushStats.INITIALIZED;
    }

    public void destroy() {
        // Drops posted async work first, so no queued start or resume runs on a torn-down pusher.
        // It then unwinds the push before the preview, since stopPreview needs PREVIEWED.
        handler.removeCallbacksAndMessages(null);
        if (status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED) {
            stopPush();
        }
        if (status == AlivcLivePushStats.PREVIEWED) {
            stopPreview();
        }
        status = AlivcLivePushStats.IDLE;
        config = null;
        context = null;
    }

    public void startPreview(SurfaceView surfaceView) {
        checkState("startPreview", AlivcLivePushStats.INITIALIZED);
        previewView = surfaceView;
        status = AlivcLivePushStats.PREVIEWED;
        if (customDetect != null) {
            customDetect.customDetectCreate();
        }
        if (customFilter != null) {
            customFilter.customFilterCreate();
            customFilter.customFilterSwitch(config.isBeautyOn());
            updateFilterParams();
        }
        if (infoListener != null) {
            infoListener.onPreviewStarted(this);
            infoListener.onFirstFramePreviewed(this);
        }
    }

    public void startPreviewAysnc(final SurfaceView surfaceView) {
        checkState("startPreviewAysnc", AlivcLivePushStats.INITIALIZED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == AlivcLivePushStats.INITIALIZED) {
                    startPreview(surfaceView);
                }
            }
        });
    }

    /**
     * Stops a running push first.
     */
    public void stopPreview() {
        if (status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED) {
            stopPush();
        }
        checkState("stopPreview", AlivcLivePushStats.PREVIEWED);
        status = AlivcLivePushStats.INITIALIZED;
        previewView = null;
        if (customFilter != null) {
            customFilter.customFilterDestroy();
        }
        if (customDetect != null) {
            customDetect.customDetectDestroy();
        }
        if (infoListener != null) {
            infoListener.onPreviewStoped(this);
        }
    }

    /**
     * @throws IllegalArgumentException for an url that is not rtmp://
     */
    public void startPush(String url) {
        checkUrl(url);
        checkState("startPush", AlivcLivePushStats.PREVIEWED, AlivcLivePushStats.INITIALIZED);
        pushUrl = url;
        status = AlivcLivePushStats.PUSHED;
        if (infoListener != null) {
            infoListener.onPushStarted(this);
            infoListener.onFirstAVFramePushed(this);
        }
    }

    public void startPushAysnc(final String url) {
        checkUrl(url);
        checkState("startPushAysnc", AlivcLivePushStats.PREVIEWED, AlivcLivePushStats.INITIALIZED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == AlivcLivePushStats.PREVIEWED || status == AlivcLivePushStats.INITIALIZED) {
                    startPush(url);
                } else if (errorListener != null) {
                    errorListener.onSDKError(AlivcLivePusher.this, AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_START_FAILED);
                }
            }
        });
    }

    public void stopPush() {
        checkState("stopPush", AlivcLivePushStats.PUSHED, AlivcLivePushStats.PAUSED);
        // Falls back to PREVIEWED only if a preview surface was set; a push begun straight from
        // INITIALIZED returns there.
        status = previewView != null ? AlivcLivePushStats.PREVIEWED : AlivcLivePushStats.INITIALIZED;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    public void restartPush() {
        checkState("restartPush", AlivcLivePushStats.PUSHED, AlivcLivePushStats.PAUSED);
        status = AlivcLivePushStats.PUSHED;
        if (infoListener != null) {
            infoListener.onPushRestarted(this);
        }
    }

    public void restartPushAync() {
        checkState("restartPushAync", AlivcLivePushStats.PUSHED, AlivcLivePushStats.PAUSED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isPushing()) {
                    restartPush();
                }
            }
        });
    }

    /**
     * A null url reconnects to the last one.
     */
    public void reconnectPushAsync(String url) {
        if (url != null) {
            checkUrl(url);
        }
        checkState("reconnectPushAsync", AlivcLivePushStats.PUSHED, AlivcLivePushStats.PAUSED);
        if (url != null) {
            pushUrl = url;
        }
        if (networkListener != null) {
            networkListener.onReconnectStart(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success is reported only if the push was not stopped before the posted task ran;
                // onReconnectStart has already fired at once.
                if (networkListener != null && isPushing()) {
                    networkListener.onReconnectSucceed(AlivcLivePusher.this);
                }
            }
        });
    }

    public void pause() {
        checkState("pause", AlivcLivePushStats.PUSHED, AlivcLivePushStats.PREVIEWED);
        // Pausing a preview changes no state; the flag lets the next resume or resumeAsync return
        // quietly instead of failing checkState.
        if (status == AlivcLivePushStats.PREVIEWED) {
            pausedWhilePreviewing = true;
            return;
        }
        status = AlivcLivePushStats.PAUSED;
        if (infoListener != null) {
            infoListener.onPushPauesed(this);
        }
    }

    public void resume() {
        if (pausedWhilePreviewing && status == AlivcLivePushStats.PREVIEWED) {
            pausedWhilePreviewing = false;
            return;
        }
        checkState("resume", AlivcLivePushStats.PAUSED);
        status = AlivcLivePushStats.PUSHED;
        if (infoListener != null) {
            infoListener.onPushResumed(this);
        }
    }

    public void resumeAsync() {
        if (pausedWhilePreviewing && status == AlivcLivePushStats.PREVIEWED) {
            pausedWhilePreviewing = false;
            return;
        }
        checkState("resumeAsync", AlivcLivePushStats.PAUSED);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == AlivcLivePushStats.PAUSED) {
                    resume();
                }
            }
        });
    }

    public boolean isPushing() {
        return status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void switchCamera() {
        checkInitialized("switchCamera");
        config.setCameraType(config.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
    }

    public void setFlash(boolean flash) {
        checkInitialized("setFlash");
        config.setFlash(flash);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public void setPushMirror(boolean mirror) {
        pushMirror = mirror;
    }

    public void setBeautyOn(boolean on) {
        checkInitialized("setBeautyOn");
        config.setBeautyOn(on);
        // checkInitialized already rules out IDLE, so the filter is switched only while previewing
        // or pushing. In INITIALIZED the config value is applied at the next startPreview.
        if (customFilter != null && status != AlivcLivePushStats.INITIALIZED) {
            customFilter.customFilterSwitch(on);
        }
    }

    public void setBeautyWhite(int value) {
        checkInitialized("setBeautyWhite");
        config.setBeautyWhite(value);
        updateFilterParams();
    }

    public void setBeautyBuffing(int value) {
        checkInitialized("setBeautyBuffing");
        config.setBeautyBuffing(value);
        updateFilterParams();
    }

    public void setBeautyRuddy(int value) {
        checkInitialized("setBeautyRuddy");
        config.setBeautyRuddy(value);
        updateFilterParams();
    }

    public void setBeautyCheekPink(int value) {
        checkInitialized("setBeautyCheekPink");
        config.setBeautyCheekPink(value);
        updateFilterParams();
    }

    public void setBeautySlimFace(int value) {
        checkInitialized("setBeautySlimFace");
        config.setBeautyThinFace(value);
        updateFilterParams();
    }

    public void setBeautyShortenFace(int value) {
        checkInitialized("setBeautyShortenFace");
        config.setBeautyShortenFace(value);
        updateFilterParams();
    }

    public void setBeautyBigEye(int value) {
        checkInitialized("setBeautyBigEye");
        config.setBeautyBigEye(value);
        updateFilterParams();
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        customFilter = filter;
    }

    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
        customDetect = detect;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {
        bgmListener = listener;
    }

    /**
     * The 0..100 beauty values go to the filter as 0..1, while the preview runs.
     */
    private void updateFilterParams() {
        // Skipped before startPreview, since the filter is not created yet; startPreview sends the
        // config then. Buffing goes first as skin smoothing and cheek pink as whole-face pink, so
        // beautyWhite 70 lands second as 0.7.
        if (customFilter == null || config == null
                || (status != AlivcLivePushStats.PREVIEWED && !isPushing())) {
            return;
        }
        customFilter.customFilterUpdateParam(config.getBeautyBuffing() / 100f, config.getBeautyWhite() / 100f,
                config.getBeautyCheekPink() / 100f, config.getBeautyRuddy() / 100f, config.getBeautyThinFace() / 100f,
                config.getBeautyShortenFace() / 100f, config.getBeautyBigEye() / 100f);
    }

    private void checkUrl(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            throw new IllegalArgumentException("invalid push url: " + url);
        }
    }

    private void checkInitialized(String action) {
        if (status == AlivcLivePushStats.IDLE || config == null) {
            throw new IllegalStateException(action + " before init");
        }
    }

    private void checkState(String action, AlivcLivePushStats... allowed) {
        for (AlivcLivePushStats s : allowed) {
            if (status == s) {
                return;
            }
        }
        throw new IllegalStateException(action + " in state " + status);
    }
}
