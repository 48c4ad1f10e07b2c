/*
 * Receives push lifecycle events from the pusher and relays only push-started and push-stopped to
 * an optional LivePushListener, posting each onto the Activity's UI thread. The other callbacks
 * are empty. The callback field is read when the posted runnable runs, not when the event arrives,
 * so a callback set in between still receives an event already queued.
 */
package com.nb350.nbyb.module.livepush.control;

import android.app.Activity;

import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;

public class PushInfoListener implements AlivcLivePushInfoListener {
    private Activity activity;
    /**
     * May stay null; each relay checks it before calling.
     */
    private LivePushListener callback;

    public PushInfoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {

    }


    @Override
    public void onPushStarted(final AlivcLivePusher pusher) {
        // runOnUiThread runs the runnable at once if already on the UI thread and otherwise queues
        // it, so the callback can touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPushStarted(pusher);
                }
            }
        });
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {

    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int i, int i1) {

    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {

    }

    @Override
    public void onPushStoped(final AlivcLivePusher alivcLivePusher) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    callback.onPushStopped(alivcLivePusher);
                }
            }
        });
    }


    /**
     * Passing null stops relaying while this listener stays registered with the pusher.
     */
    public void setCallback(LivePushListener callback) {
        this.callback = callback;
    }
}
