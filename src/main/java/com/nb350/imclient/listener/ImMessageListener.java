/*
 * Typed callbacks for a viewer's live-room connection. There are two connection events, and each
 * remaining method receives one body class that PacketCodec.unpack can build from a registered
 * command. Not every registered body has a method: the handshake, heartbeat, live stream,
 * room-enter, live open and close responses, point-to-point notifications and several HD bodies
 * have none. The nested Adapter lets an implementation override only the messages it cares about.
 */
package com.nb350.imclient.listener;

import com.nb350.imclient.bean.body.BanTalkOperationNotifBody;
import com.nb350.imclient.bean.body.BanTalkOperationRespBody;
import com.nb350.imclient.bean.body.BigGiftNotifBody;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftRespBody;
import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.GuessBetRespBody;
import com.nb350.imclient.bean.body.GuessUpdateNotifBody;
import com.nb350.imclient.bean.body.HDNotifBody;
import com.nb350.imclient.bean.body.HDOperNotifBody;
import com.nb350.imclient.bean.body.HDUserUpdateNotifBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.bean.body.RoomEnterNotifBody;
import com.nb350.imclient.bean.body.RoomInfoRespBody;
import com.nb350.imclient.bean.body.RoomLeaveNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationRespBody;
import com.nb350.imclient.bean.body.UpdateUserInfoRespBody;
import com.nb350.imclient.bean.body.VideoRecordNotifBody;
import com.nb350.imclient.bean.body.WithdrawMsgNotifBody;
import com.nb350.imclient.socket.SocketConnection;

/**
 * 观众端直播间消息监听（ImClient.setup），回调都在主线程；包体为 null 的消息不回调
 */
public interface ImMessageListener {

    /**
     * 连接建立
     */
    void onReachBottom(SocketConnection connection);

    /**
     * 连接断开（未 release 时随后自动重连）
     */
    void onLeaveBottom(SocketConnection connection);

    // 竞猜下注回复
    void onGuessBetResp(GuessBetRespBody body);

    // 竞猜数据更新通知
    void onGuessUpdateNotif(GuessUpdateNotifBody body);

    // 互动画面通知
    void onHdNotif(HDNotifBody body);

    // 互动操作通知
    void onHdOperNotif(HDOperNotifBody body);

    // 互动用户更新通知
    void onHdUserUpdateNotif(HDUserUpdateNotifBody body);

    // 信息预警（未登录、顶号、禁言、封号）
    void onMessageWarn(MessageWarnBody body);

    // 用户进入直播间
    void onRoomEnterNotif(RoomEnterNotifBody body);

    // 用户离开直播间
    void onRoomLeaveNotif(RoomLeaveNotifBody body);

    // 群聊消息
    void onGroupNotif(GroupNotifBody body);

    // 送礼回复
    void onGiftResp(GiftRespBody body);

    // 送礼通知
    void onGiftNotif(GiftNotifBody body);

    // 开播通知
    void onLiveOpenNotif(LiveOpenNotifBody body);

    // 下播通知
    void onLiveCloseNotif(LiveCloseNotifBody body);

    // 禁言操作回复
    void onBanTalkResp(BanTalkOperationRespBody body);

    // 禁言通知
    void onBanTalkNotif(BanTalkOperationNotifBody body);

    // 房管操作回复
    void onRoomManagerResp(RoomManagerOperationRespBody body);

    // 房管通知
    void onRoomManagerNotif(RoomManagerOperationNotifBody body);

    // 修改用户信息回复
    void onUpdateUserInfoResp(UpdateUserInfoRespBody body);

    // 大礼物通知
    void onBigGiftNotif(BigGiftNotifBody body);

    // 直播间信息（进房后请求）
    void onRoomInfoResp(RoomInfoRespBody body);

    // 录制列表通知
    void onRecordListNotif(RecordListNotifBody body);

    // 录播通知
    void onVideoRecordNotif(VideoRecordNotifBody body);

    // 撤回消息通知
    void onWithdrawMsgNotif(WithdrawMsgNotifBody body);

    /**
     * 空实现，按需覆写
     */
    class Adapter implements ImMessageListener {
        /**
         * Each message the Adapter does not override is received and then ignored, because every
         * method here does nothing.
         */
        @Override
        public void onReachBottom(SocketConnection connection) {
        }

        @Override
        public void onLeaveBottom(SocketConnection connection) {
        }

        @Override
        public void onGuessBetResp(GuessBetRespBody body) {
        }

        @Override
        public void onGuessUpdateNotif(GuessUpdateNotifBody body) {
        }

        /**
         * Of the HD bodies PacketCodec parses, only this notification, the operation notification
         * and the user update reach this interface. The teacher update, HD response and operation
         * response do not.
         */
        @Override
        public void onHdNotif(HDNotifBody body) {
        }

        @Override
        public void onHdOperNotif(HDOperNotifBody body) {
        }

        @Override
        public void onHdUserUpdateNotif(HDUserUpdateNotifBody body) {
        }

        @Override
        public void onMessageWarn(MessageWarnBody body) {
        }

        /**
         * Only the notification form of room entry has a callback; the RoomEnterRespBody that
         * PacketCodec also parses has none.
         */
        @Override
        public void onRoomEnterNotif(RoomEnterNotifBody body) {
        }

        @Override
        public void onRoomLeaveNotif(RoomLeaveNotifBody body) {
        }

        /**
         * The messages arrive as a JSON array that PacketCodec.unpack wraps under a msg key before
         * Gson maps it onto GroupNotifBody.
         */
        @Override
        public void onGroupNotif(GroupNotifBody body) {
        }

        @Override
        public void onGiftResp(GiftRespBody body) {
        }

        @Override
        public void onGiftNotif(GiftNotifBody body) {
        }

        /**
         * Live open and close reach this interface only as notifications; the LiveOpenRespBody and
         * LiveCloseRespBody responses have no callbacks.
         */
        @Override
        public void onLiveOpenNotif(LiveOpenNotifBody body) {
        }

        @Override
        public void onLiveCloseNotif(LiveCloseNotifBody body) {
        }

        @Override
        public void onBanTalkResp(BanTalkOperationRespBody body) {
        }

        @Override
        public void onBanTalkNotif(BanTalkOperationNotifBody body) {
        }

        @Override
        public void onRoomManagerResp(RoomManagerOperationRespBody body) {
        }

        @Override
        public void onRoomManagerNotif(RoomManagerOperationNotifBody body) {
        }

        @Override
        public void onUpdateUserInfoResp(UpdateUserInfoRespBody body) {
        }

        @Override
        public void onBigGiftNotif(BigGiftNotifBody body) {
        }

        @Override
        public void onRoomInfoResp(RoomInfoRespBody body) {
        }

        @Override
        public void onRecordListNotif(RecordListNotifBody body) {
        }

        @Override
        public void onVideoRecordNotif(VideoRecordNotifBody body) {
        }

        @Override
        public void onWithdrawMsgNotif(WithdrawMsgNotifBody body) {
        }
    }
}
