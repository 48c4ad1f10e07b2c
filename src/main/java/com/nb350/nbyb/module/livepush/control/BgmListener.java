/*
 * Implements the pusher's background-music callbacks by writing each event to the log. Playback
 * state changes go out at debug level, and download timeout and open failure at warning level.
 */
package com.nb350.nbyb.module.livepush.control;

import android.util.Log;

import com.alivc.live.pusher.AlivcLivePushBGMListener;

/**
 * Background music events; the push screen plays no music, so they are only logged.
 */
public class BgmListener implements AlivcLivePushBGMListener {

    private static final String TAG = "BgmListener";

    @Override
    public void onStarted() {
        Log.d(TAG, "started");
    }

    @Override
    public void onStoped() {
        Log.d(TAG, "stopped");
    }

    @Override
    public void onPaused() {
        Log.d(TAG, "paused");
    }

    @Override
    public void onResumed() {
        Log.d(TAG, "resumed");
    }

    /**
     * Left empty, so progress updates produce no log output.
     */
    @Override
    public void onProgress(long progress, long duration) {
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "completed");
    }

    @Override
    public void onDownloadTimeout() {
        Log.w(TAG, "download timeout");
    }

    @Override
    public void onOpenFailed() {
        Log.w(TAG, "open failed");
    }
}
