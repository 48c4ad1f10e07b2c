package com.nb350.nbyb.module.livepush.control;

import android.content.Context;
import android.util.Log;

import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;

/**
 * Tells the user about the push connection: poor network and reconnects; a failed or lost
 * connection asks in the reconnect dialog.
 */
public class PushNetworkListener implements AlivcLivePushNetworkListener {

    private static final String TAG = "PushNetworkListener";

    private final Context context;

    public PushNetworkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher pusher) {
        PushErrorListener.MainThread.toast("当前网络较差");
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher pusher) {
        PushErrorListener.MainThread.toast("网络已恢复");
    }

    @Override
    public void onReconnectStart(AlivcLivePusher pusher) {
        Log.i(TAG, "reconnect start");
    }

    @Override
    public void onReconnectFail(AlivcLivePusher pusher) {
        ErrorDialogHelper.getInstance().showReconnectDialog(context, pusher, "推流重连失败");
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher pusher) {
        PushErrorListener.MainThread.toast("推流重连成功");
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher pusher) {
        Log.w(TAG, "send data timeout");
    }

    @Override
    public void onConnectFail(AlivcLivePusher pusher) {
        ErrorDialogHelper.getInstance().showReconnectDialog(context, pusher, "推流连接失败");
    }

    @Override
    public void onConnectionLost(AlivcLivePusher pusher) {
        ErrorDialogHelper.getInstance().showReconnectDialog(context, pusher, "推流连接已断开");
    }

    /**
     * No fresh url can be had here; the push stops and a new one is fetched over IM on the next
     * start.
     */
    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
        PushErrorListener.MainThread.toast("推流地址已过期，请重新开播");
        return null;
    }

    @Override
    public void onSendMessage(AlivcLivePusher pusher) {
    }
}
