/*
 * Defines the callbacks IMSocketManager invokes: two for connection changes and one for each
 * packet type it dispatches, each receiving that packet's body or null when no body came with it.
 * SimpleMessageDelegate implements every callback as a no-op, so a listener can extend it and
 * override only the ones it needs.
 */
package com.nb350.nbybimclient.nbyb;

import com.nb350.nbybimclient.body.BanTalkOperationNotifBody;
import com.nb350.nbybimclient.body.BanTalkOperationRespBody;
import com.nb350.nbybimclient.body.GetLiveStreamRespBody;
import com.nb350.nbybimclient.body.GiftNotifBody;
import com.nb350.nbybimclient.body.GiftRespBody;
import com.nb350.nbybimclient.body.GroupNotifBody;
import com.nb350.nbybimclient.body.GuessBetRespBody;
import com.nb350.nbybimclient.body.GuessUpdateNotifBody;
import com.nb350.nbybimclient.body.HDNotifBody;
import com.nb350.nbybimclient.body.HDOperNotifBody;
import com.nb350.nbybimclient.body.HDOperRespBody;
import com.nb350.nbybimclient.body.HDRespBody;
import com.nb350.nbybimclient.body.HDTeacherUpdateNotifBody;
import com.nb350.nbybimclient.body.HDUserUpdateNotifBody;
import com.nb350.nbybimclient.body.HandshakeRespBody;
import com.nb350.nbybimclient.body.LiveCloseNotifBody;
import com.nb350.nbybimclient.body.LiveCloseRespBody;
import com.nb350.nbybimclient.body.LiveHeartBeatRespBody;
import com.nb350.nbybimclient.body.LiveOpenNotifBody;
import com.nb350.nbybimclient.body.LiveOpenRespBody;
import com.nb350.nbybimclient.body.MessageWarnBody;
import com.nb350.nbybimclient.body.RoomEnterNotifBody;
import com.nb350.nbybimclient.body.RoomEnterRespBody;
import com.nb350.nbybimclient.body.RoomInfoRespBody;
import com.nb350.nbybimclient.body.RoomLeaveNotifBody;
import com.nb350.nbybimclient.body.RoomManagerOperationNotifBody;
import com.nb350.nbybimclient.body.RoomManagerOperationRespBody;
import com.nb350.nbybimclient.client.SocketClient;

/**
 * Every message callback must accept a null body, because IMSocketManager forwards a null body
 * unchanged.
 */
public interface MessageDelegate {
    /**
     * Called after the handshake timer has started for the new connection.
     */
    public void onConnected(SocketClient socketClient);

    /**
     * Called after IMSocketManager has disconnected and stopped its handshake timer; the client
     * reference is kept, so connect can be tried again.
     */
    public void onDisconnected(SocketClient socketClient);

    /**
     * Type 127; by the time this runs, the enter-room request for the configured room has already
     * been sent.
     */
    public void hand_shake_resp(HandshakeRespBody handshakeRespBody);

    /**
     * Types 121, 120 and 119 in declaration order of these three callbacks.
     */
    public void group_notif(GroupNotifBody groupNotifBody);

    public void gift_resp(GiftRespBody giftRespBody);

    public void gift_notif(GiftNotifBody giftNotifBody);

    public void room_info_resp(RoomInfoRespBody roomInfoRespBody);

    /**
     * The ban_talk callbacks take types 111 and 110, the room_manager callbacks 109 and 108.
     */
    public void ban_talk_operation_resp(BanTalkOperationRespBody banTalkOperationRespBody);

    public void ban_talk_operation_notif(BanTalkOperationNotifBody banTalkOperationNotifBody);

    public void room_manager_operation_resp(RoomManagerOperationRespBody roomManagerOperationRespBody);

    public void room_manager_operation_notif(RoomManagerOperationNotifBody roomManagerOperationNotifBody);

    /**
     * The six hd callbacks take types 107 down to 102, in declaration order.
     */
    public void hd_resp(HDRespBody hdRespBody);

    public void hd_notif(HDNotifBody hdNotifBody);

    public void hd_oper_resp(HDOperRespBody hdOperRespBody);

    public void hd_oper_notif(HDOperNotifBody hdOperNotifBody);

    public void hd_user_update_notif(HDUserUpdateNotifBody hdUserUpdateNotifBody);

    public void hd_teacher_update_notif(HDTeacherUpdateNotifBody hdTeacherUpdateNotifBody);

    /**
     * Type 125; runs after the room-info request has been sent and the handshake timer stopped.
     */
    public void room_enter_resp(RoomEnterRespBody roomEnterRespBody);

    /**
     * Types 124 and 123, separate from this client's own room_enter_resp.
     */
    public void room_enter_notif(RoomEnterNotifBody roomEnterNotifBody);

    public void room_leave_notif(RoomLeaveNotifBody roomLeaveNotifBody);

    /**
     * Type 1, the only dispatched code outside 97 to 127.
     */
    public void message_warn(MessageWarnBody messageWarnBody);

    /**
     * The five live callbacks take types 113, 116, 115, 118 and 117, in declaration order.
     */
    public void get_live_stream_resp(GetLiveStreamRespBody getLiveStreamRespBody);

    public void live_close_resp(LiveCloseRespBody liveCloseRespBody);

    public void live_close_notif(LiveCloseNotifBody liveCloseNotifBody);

    public void live_open_resp(LiveOpenRespBody liveOpenRespBody);

    public void live_open_notif(LiveOpenNotifBody liveOpenNotifBody);

    /**
     * Type 112, the type of the heartbeat answer dispatched by IMSocketManager.
     */
    public void live_heart_beat_resp(LiveHeartBeatRespBody liveHeartBeatRespBody);

    /**
     * Types 97 and 98 for guess_update_notif and guess_bet_resp.
     */
    public void guess_update_notif(GuessUpdateNotifBody guessUpdateNotifBody);

    public void guess_bet_resp(GuessBetRespBody guessBetRespBody);

    /**
     * Nested in the interface, so it is implicitly public and static and needs no enclosing
     * instance. Every method is empty, so any callback not overridden drops its message.
     */
    class SimpleMessageDelegate implements MessageDelegate {

        /**
         * Overriding is optional here, since IMSocketManager does its own timer work before
         * calling onConnected and onDisconnected.
         */
        @Override
        public void onConnected(SocketClient socketClient) {
            // empty body
        }

        @Override
        public void onDisconnected(SocketClient socketClient) {
            // empty body
        }

        /**
         * Leaving this empty does not affect joining; IMSocketManager sends the enter-room request
         * before this callback runs.
         */
        @Override
        public void hand_shake_resp(HandshakeRespBody handshakeRespBody) {
            // empty body
        }

        @Override
        public void group_notif(GroupNotifBody groupNotifBody) {
            // empty body
        }

        @Override
        public void gift_resp(GiftRespBody giftRespBody) {
            // empty body
        }

        @Override
        public void gift_notif(GiftNotifBody giftNotifBody) {
            // empty body
        }

        @Override
        public void room_info_resp(RoomInfoRespBody roomInfoRespBody) {
            // empty body
        }

        @Override
        public void ban_talk_operation_resp(BanTalkOperationRespBody banTalkOperationRespBody) {
            // empty body
        }

        @Override
        public void ban_talk_operation_notif(BanTalkOperationNotifBody banTalkOperationNotifBody) {
            // empty body
        }

        @Override
        public void room_manager_operation_resp(RoomManagerOperationRespBody roomManagerOperationRespBody) {
            // empty body
        }

        @Override
        public void room_manager_operation_notif(RoomManagerOperationNotifBody roomManagerOperationNotifBody) {
            // empty body
        }

        @Override
        public void hd_resp(HDRespBody hdRespBody) {
            // empty body
        }

        @Override
        public void hd_notif(HDNotifBody hdNotifBody) {
            // empty body
        }

        @Override
        public void hd_oper_resp(HDOperRespBody hdOperRespBody) {
            // empty body
        }

        @Override
        public void hd_oper_notif(HDOperNotifBody hdOperNotifBody) {
            // empty body
        }

        @Override
        public void hd_user_update_notif(HDUserUpdateNotifBody hdUserUpdateNotifBody) {
            // empty body
        }

        @Override
        public void hd_teacher_update_notif(HDTeacherUpdateNotifBody hdTeacherUpdateNotifBody) {
            // empty body
        }

        @Override
        public void room_enter_resp(RoomEnterRespBody roomEnterRespBody) {
            // empty body
        }

        @Override
        public void room_enter_notif(RoomEnterNotifBody roomEnterNotifBody) {
            // empty body
        }

        @Override
        public void room_leave_notif(RoomLeaveNotifBody roomLeaveNotifBody) {
            // empty body
        }

        @Override
        public void message_warn(MessageWarnBody messageWarnBody) {
            // empty body
        }

        @Override
        public void get_live_stream_resp(GetLiveStreamRespBody getLiveStreamRespBody) {
            // empty body
        }

        @Override
        public void live_close_resp(LiveCloseRespBody liveCloseRespBody) {
            // empty body
        }

        @Override
        public void live_close_notif(LiveCloseNotifBody liveCloseNotifBody) {
            // empty body
        }

        @Override
        public void live_open_resp(LiveOpenRespBody liveOpenRespBody) {
            // empty body
        }

        @Override
        public void live_open_notif(LiveOpenNotifBody liveOpenNotifBody) {
            // empty body
        }

        @Override
        public void live_heart_beat_resp(LiveHeartBeatRespBody liveHeartBeatRespBody) {
            // empty body
        }

        @Override
        public void guess_update_notif(GuessUpdateNotifBody guessUpdateNotifBody) {
            // empty body
        }

        @Override
        public void guess_bet_resp(GuessBetRespBody guessBetRespBody) {
            // empty body
        }
    }
}
