package com.nb350.nbyb.module.livepush.control;

import com.alivc.live.pusher.AlivcLivePusher;

/**
 * Push start and stop, delivered on the UI thread by PushInfoListener.
 */
public interface LivePushListener {
    void onPushStarted(AlivcLivePusher pusher);

    void onPushStopped(AlivcLivePusher pusher);
}
