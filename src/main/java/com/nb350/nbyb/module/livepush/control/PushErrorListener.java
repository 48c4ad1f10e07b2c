/*
 * Logs each system and SDK error from the pusher and hands its message to ErrorDialogHelper's
 * error dialog; a null error shows only the prefix. For the push-start-failed SDK code, the push
 * is first stopped if it is still running. The nested MainThread helper posts toasts through a
 * main-looper Handler and is also used by PushNetworkListener.
 */
package com.nb350.nbyb.module.livepush.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.nb350.nbyb.util.ToastUtils;

/**
 * Logs pusher errors and shows them in the error dialog; a failed push is stopped.
 */
public class PushErrorListener implements AlivcLivePushErrorListener {

    private static final String TAG = "PushErrorListener";

    private final Context context;

    public PushErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
        Log.e(TAG, "system error " + error);
        ErrorDialogHelper.getInstance().showErrorDialog(context, "推流系统错误: " + (error != null ? error.getMsg() : ""));
    }

    @Override
    public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
        Log.e(TAG, "sdk error " + error);
        // Only the push-start-failed code leads to stopPush; every other SDK error just shows the
        // dialog.
        if (error != null && error.getCode() == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_START_FAILED.getCode()) {
            try {
                // isPushing is checked first. An IllegalStateException from the pusher is printed
                // and ignored, so the dialog below is still shown.
                if (pusher.isPushing()) {
                    pusher.stopPush();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        ErrorDialogHelper.getInstance().showErrorDialog(context, "推流错误: " + (error != null ? error.getMsg() : ""));
    }

    /**
     * Pusher callbacks may come from a worker thread; toasts are posted to the main thread.
     */
    static final class MainThread {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        static void toast(final String msg) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }
    }
}
