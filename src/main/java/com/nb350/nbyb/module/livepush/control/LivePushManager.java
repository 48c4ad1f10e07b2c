/*
 * Owns one AlivcLivePusher for a screen. The constructor creates and initialises it with the given
 * config, attaches the face-detect, beauty-filter, error, info, network and BGM listeners, and
 * registers a surface callback for the SurfaceView. Start, stop, pause and resume delegate to the
 * pusher. destroy stops any active push, releases the pusher and drops its references. isPushing,
 * pause, resume, startPush and stopPush dereference pusher without a null check, so they must run
 * before destroy.
 */
package com.nb350.nbyb.module.livepush.control;

import android.app.Activity;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;

public class LivePushManager  {

    private AlivcLivePusher pusher;

    private Activity activity;

    private AlivcLivePushConfig config;

    private SurfaceView surfaceView;

    private boolean flipPreview;

    private PushInfoListener infoListener;

    public LivePushManager(Activity activity, AlivcLivePushConfig config, SurfaceView preview, boolean flipPreview) {
        this.activity = activity;
        this.config = config;
        this.surfaceView = preview;
        this.flipPreview = flipPreview;
        // initPusher must run first so the surface callback receives the created pusher rather
        // than null.
        initPusher();
        preview.getHolder().addCallback(new PreviewSurfaceCallback(pusher, surfaceView, flipPreview));
    }

    private void initPusher() {
        pusher = new AlivcLivePusher();
        // An init failure is shown in a dialog but not rethrown, and the adapters and listeners
        // below are attached regardless.
        try {
            pusher.init(activity, config);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ErrorDialogHelper.getInstance().showErrorDialog(activity, e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ErrorDialogHelper.getInstance().showErrorDialog(activity, e.getMessage());
        }
        pusher.setCustomDetect(new FaceDetectAdapter(activity));
        pusher.setCustomFilter(new BeautyFilterAdapter());
        pusher.setLivePushErrorListener(new PushErrorListener(activity));
        // Kept in a field so setStateCallback can later hand it the UI callback.
        infoListener = new PushInfoListener(activity);
        pusher.setLivePushInfoListener(infoListener);
        pusher.setLivePushNetworkListener(new PushNetworkListener(activity));
        pusher.setLivePushBGMListener(new BgmListener());
    }

    /**
     * 销毁销毁推流器配置信息
     */
    public void destroy() {
        if (pusher != null) {
            try {
                // Stops an active push before destroying. An IllegalStateException from either
                // call is only logged, and the references are cleared anyway.
                if (pusher.isPushing()) {
                    pusher.stopPush();
                }
                pusher.destroy();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            pusher = null;
        }
        config = null;
        surfaceView = null;
        activity = null;
    }


    public AlivcLivePusher getPusher() {
        return pusher;
    }


    public boolean isPushing() {
        return pusher.isPushing();
    }

    public void pause() {
        try {
            pusher.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复当前推流
     */
    public void resume() {
        try {
            pusher.resumeAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void stopPush() {
        if (pusher.isPushing()) {
            pusher.stopPush();
        }
    }

    public void startPush(String url) {
        // Skipped while already pushing, so a repeated start does not call startPushAysnc again.
        if (!pusher.isPushing()) {
            pusher.startPushAysnc(url);
        }
    }

    /**
     * PushInfoListener invokes this listener on the UI thread when pushing starts or stops.
     */
    public void setStateCallback(LivePushListener listener) {
        if (infoListener != null) {
            infoListener.setCallback(listener);
        }
    }
}
