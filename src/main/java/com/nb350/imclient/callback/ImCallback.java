/*
 * Declares the anchor-side events ImClient reports: connection up and down, the room-enter reply,
 * and the warning, push-address, live open and close, and live-heartbeat replies and notices that
 * ImClient's anchor dispatch forwards by command type. Adapter gives every method an empty body,
 * so a caller subclasses it and overrides only the events it needs.
 */
package com.nb350.imclient.callback;

import com.nb350.imclient.bean.body.GetLiveStreamRespBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveCloseRespBody;
import com.nb350.imclient.bean.body.LiveHeartBeatRespBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.LiveOpenRespBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.imclient.socket.SocketConnection;

/**
 * 主播端（推流）IM 回调（ImClient.init），回调都在主线程；包体为 null 的消息不回调，进房回复除外
 */
public interface ImCallback {

    /**
     * Called with the connection that came up, right after ImClient has queued the first
     * handshake.
     */
    void onConnected(SocketConnection connection);

    /**
     * Called before ImClient schedules its reconnect, and not at all after release, since release
     * clears the callback.
     */
    void onDisconnected(SocketConnection connection);

    // 进房间成功
    void onRoomEnter(RoomEnterRespBody body);

    // 信息预警
    void onMessageWarn(MessageWarnBody body);

    // 推流地址
    void onGetLiveStream(GetLiveStreamRespBody body);

    // 停播回复
    void onLiveCloseResponse(LiveCloseRespBody body);

    // 下播通知
    void onLiveCloseNotify(LiveCloseNotifBody body);

    // 开播回复
    void onLiveOpenResponse(LiveOpenRespBody body);

    // 开播通知
    void onLiveOpenNotify(LiveOpenNotifBody body);

    // 直播心跳回复
    void onLiveHeartBeatResponse(LiveHeartBeatRespBody body);

    /**
     * 空实现，按需覆写
     */
    class Adapter implements ImCallback {
        /**
         * Empty, like every method in Adapter; overriding nothing leaves every event ignored.
         */
        @Override
        public void onConnected(SocketConnection connection) {
        }

        @Override
        public void onDisconnected(SocketConnection connection) {
        }

        @Override
        public void onRoomEnter(RoomEnterRespBody body) {
        }

        @Override
        public void onMessageWarn(MessageWarnBody body) {
        }

        @Override
        public void onGetLiveStream(GetLiveStreamRespBody body) {
        }

        @Override
        public void onLiveCloseResponse(LiveCloseRespBody body) {
        }

        @Override
        public void onLiveCloseNotify(LiveCloseNotifBody body) {
        }

        @Override
        public void onLiveOpenResponse(LiveOpenRespBody body) {
        }

        @Override
        public void onLiveOpenNotify(LiveOpenNotifBody body) {
        }

        @Override
        public void onLiveHeartBeatResponse(LiveHeartBeatRespBody body) {
        }
    }
}
