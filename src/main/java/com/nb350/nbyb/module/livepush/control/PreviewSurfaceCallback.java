/*
 * Ties the pusher's camera preview to the lifetime of a SurfaceView. When the surface is created,
 * the mirror setting is applied and the preview is started on it; when the surface is destroyed,
 * the preview is stopped.
 */
package com.nb350.nbyb.module.livepush.control;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcLivePusher;

/**
 * Starts the camera preview on the surface once it exists and stops it when the surface goes.
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    private final AlivcLivePusher pusher;
    private final SurfaceView surfaceView;
    private final boolean flipPreview;

    public PreviewSurfaceCallback(AlivcLivePusher pusher, SurfaceView surfaceView, boolean flipPreview) {
        this.pusher = pusher;
        this.surfaceView = surfaceView;
        this.flipPreview = flipPreview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Set before starting, so the preview begins with the chosen mirroring.
            pusher.setPreviewMirror(flipPreview);
            pusher.startPreviewAysnc(surfaceView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            pusher.stopPreview();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
