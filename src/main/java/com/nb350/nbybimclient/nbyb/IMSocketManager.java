/*
 * Drives one socket connection to a server through a room-join sequence and routes its incoming
 * packets. The caller calls init to build the client and register a callback, then connect; once
 * connected, a timer resends a handshake packet every three seconds, each handshake response
 * triggers an enter-room request, and the enter-room response stops the timer and asks for room
 * info. Each incoming packet is dispatched by its numeric type to the matching MessageDelegate
 * method. The public send methods build packets through PacketUtil and drop them silently when
 * there is no live connection.
 */
package com.nb350.nbybimclient.nbyb;

import android.app.Activity;
import android.text.TextUtils;

import com.nb350.nbybimclient.body.BanTalkOperationNotifBody;
import com.nb350.nbybimclient.body.BanTalkOperationRespBody;
import com.nb350.nbybimclient.body.GetLiveStreamRespBody;
import com.nb350.nbybimclient.body.GiftNotifBody;
import com.nb350.nbybimclient.body.GiftReqBody;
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
import com.nb350.nbybimclient.client.SocketClientAddress;
import com.nb350.nbybimclient.delegate.SocketClientDelegate;
import com.nb350.nbybimclient.packet.NbybPacket;
import com.nb350.nbybimclient.util.PacketUtil;

import java.util.Timer;
import java.util.TimerTask;

public class IMSocketManager {

    /**
     * Used only as the extra argument PacketUtil needs to build handshake packets, both in the
     * timer task and in sendHandshakeReq.
     */
    private Activity mActivity;
    /**
     * Null until init runs and again after destroy; connect and every send method treat null as
     * not connected and do nothing.
     */
    private SocketClient mSocketClient;
    /**
     * Counter passed with each enter-room request: init sets it to 1 and each enter-room response
     * raises it by one, so the first entry sends 1 and an entry after a reconnect on the same
     * client sends 2.
     */
    private int mEnterRoomCount;
    /**
     * Handshake timer; a fresh Timer is created for each connection because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer mTimer;

    public IMSocketManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns null before init and after destroy.
     */
    public SocketClient getSocketClient() {
        return mSocketClient;
    }

    //开始定时发送握手包
    private void startSendHandshakeReqPacketTask(SocketClient socketClient, String token) {
        // Runs on the Timer's own background thread, so sendPacket is called from there; token and
        // socketClient are captured from the connection that started the task.
        TimerTask timerTask = new TimerTask() {
            public void run() {
                socketClient.sendPacket(PacketUtil.getHandshakeReqPacket(token, mActivity));
            }
        };
        mTimer = new Timer();
        // The first handshake goes out immediately (delay 0), then every 3000 ms until
        // stopSendHandshakeReqPacketTask cancels the timer, which happens on the enter-room
        // response or on disconnect.
        mTimer.schedule(timerTask, 0, 3000);
    }

    //停止发送握手包
    private void stopSendHandshakeReqPacketTask() {
        // Null only before the first connection; a second cancel on the same Timer has no effect,
        // so repeated stops do no harm.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    //连接Socket
    public void connect() {
        if (mSocketClient != null) {
            // Does nothing until init has created a client; after disConnect the same client and
            // address are still held, and if connecting succeeds onConnected starts a new
            // handshake cycle.
            mSocketClient.connect();
        }
    }

    /**
     * Unlike disConnect, drops the client reference, so connect and all send methods do nothing
     * until init is called again.
     */
    public void destroy() {
        if (mSocketClient != null) {
            mSocketClient.disconnect();
            mSocketClient = null;
        }
        stopSendHandshakeReqPacketTask();
    }

    // 断开Socket
    public void disConnect() {
        // Keeps the client so a later connect can reuse it; the onDisconnected callback also calls
        // this, so the handshake timer stops whenever the link drops.
        if (mSocketClient != null) {
            mSocketClient.disconnect();
        }
        stopSendHandshakeReqPacketTask();
    }

    // 初始化Socket
    public void init(String ip, int port, final String token, final String roomId, final MessageDelegate delegate) {
        // Resets the counter so the first enter-room request made through this client carries 1.
        mEnterRoomCount = 1;
        // A previous client is not disconnected here, so call destroy before re-initialising.
        mSocketClient = new SocketClient();
        mSocketClient.setAddress(new SocketClientAddress(ip, port));
        // The callback captures token, roomId and delegate; delegate must be non-null because
        // every branch calls it without a check.
        mSocketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient socketClient) {
                // The handshake timer is started before the delegate learns of the connection.
                startSendHandshakeReqPacketTask(socketClient, token);
                delegate.onConnected(socketClient);
            }

            @Override
            public void onResponse(SocketClient socketClient, NbybPacket response, Object body) {
                // Packet types without a case are ignored with no delegate call. Each case passes
                // a null body through as null and otherwise casts it to the class expected for
                // that code, so the body must match its type.
                switch (response.getType()) {
                    case 127: //握手回应
                        //握手成功后发送进入房间请求包
                        socketClient.sendPacket(PacketUtil.getEnterRoomReqPacket(roomId, mEnterRoomCount));
                        HandshakeRespBody handshakeRespBody = body == null ? null : (HandshakeRespBody) body;
                        delegate.hand_shake_resp(handshakeRespBody);
                        break;
                    // Stopping the timer on this response ends the handshake repetition; without
                    // it a handshake would go out every 3 s for the whole connection, each answer
                    // bringing another enter-room request.
                    case 125: //进入房间回应
                        // Raised before anything else, so any later enter-room request on this
                        // client, for example after a reconnect, carries the next value.
                        mEnterRoomCount++;
                        //进入房间成功发送房间信息请求包
                        socketClient.sendPacket(PacketUtil.getRoomInfoReqPacket(roomId));
                        //停止发送握手包
                        stopSendHandshakeReqPacketTask();
                        RoomEnterRespBody roomEnterRespBody = body == null ? null : (RoomEnterRespBody) body;
                        delegate.room_enter_resp(roomEnterRespBody);
                        break;
                    case 121: //群聊通知
                        GroupNotifBody groupNotifBody = body == null ? null : (GroupNotifBody) body;
                        delegate.group_notif(groupNotifBody);
                        break;
                    case 120: //送礼响应
                        GiftRespBody giftRespBody = body == null ? null : (GiftRespBody) body;
                        delegate.gift_resp(giftRespBody);
                        break;
                    case 119: //送礼通知
                        GiftNotifBody giftNotifBody = body == null ? null : (GiftNotifBody) body;
                        delegate.gift_notif(giftNotifBody);
                        break;
                    case 114: //房间信息响应
                        RoomInfoRespBody roomInfoRespBody = body == null ? null : (RoomInfoRespBody) body;
                        delegate.room_info_resp(roomInfoRespBody);
                        break;
                    case 111: //禁言操作响应
                        BanTalkOperationRespBody banTalkOperationRespBody = body == null ? null : (BanTalkOperationRespBody) body;
                        delegate.ban_talk_operation_resp(banTalkOperationRespBody);
                        break;
                    case 110: //禁言操作通知
                        BanTalkOperationNotifBody banTalkOperationNotifBody = body == null ? null : (BanTalkOperationNotifBody) body;
                        delegate.ban_talk_operation_notif(banTalkOperationNotifBody);
                        break;
                    case 109: //房管操作响应
                        RoomManagerOperationRespBody roomManagerOperationRespBody = body == null ? null : (RoomManagerOperationRespBody) body;
                        delegate.room_manager_operation_resp(roomManagerOperationRespBody);
                        break;
                    case 108: //房管操作通知
                        RoomManagerOperationNotifBody roomManagerOperationNotifBody = body == null ? null : (RoomManagerOperationNotifBody) body;
                        delegate.room_manager_operation_notif(roomManagerOperationNotifBody);
                        break;
                    case 107: //HD响应
                        HDRespBody hdRespBody = body == null ? null : (HDRespBody) body;
                        delegate.hd_resp(hdRespBody);
                        break;
                    case 106: //HD通知
                        HDNotifBody hdNotifBody = body == null ? null : (HDNotifBody) body;
                        delegate.hd_notif(hdNotifBody);
                        break;
                    case 105: //HD操作响应
                        HDOperRespBody hdOperRespBody = body == null ? null : (HDOperRespBody) body;
                        delegate.hd_oper_resp(hdOperRespBody);
                        break;
                    case 104: //HD操作通知
                        HDOperNotifBody hdOperNotifBody = body == null ? null : (HDOperNotifBody) body;
                        delegate.hd_oper_notif(hdOperNotifBody);
                        break;
                    case 103: //HD用户更新通知
                        HDUserUpdateNotifBody hdUserUpdateNotifBody = body == null ? null : (HDUserUpdateNotifBody) body;
                        delegate.hd_user_update_notif(hdUserUpdateNotifBody);
                        break;
                    case 102: //HD老师更新通知
                        HDTeacherUpdateNotifBody hdTeacherUpdateNotifBody = body == null ? null : (HDTeacherUpdateNotifBody) body;
                        delegate.hd_teacher_update_notif(hdTeacherUpdateNotifBody);
                        break;
                    case 117: //直播开始
                        LiveOpenNotifBody liveOpenNotifBody = body == null ? null : (LiveOpenNotifBody) body;
                        delegate.live_open_notif(liveOpenNotifBody);
                        break;
                    case 118: //打开直播响应
                        LiveOpenRespBody liveOpenRespBody = body == null ? null : (LiveOpenRespBody) body;
                        delegate.live_open_resp(liveOpenRespBody);
                        break;
                    case 115: //直播关闭
                        LiveCloseNotifBody liveCloseNotifBody = body == null ? null : (LiveCloseNotifBody) body;
                        delegate.live_close_notif(liveCloseNotifBody);
                        break;
                    case 116: //关闭直播响应
                        LiveCloseRespBody liveCloseRespBody = body == null ? null : (LiveCloseRespBody) body;
                        delegate.live_close_resp(liveCloseRespBody);
                        break;
                    case 113: //流获取回应
                        GetLiveStreamRespBody getLiveStreamRespBody = body == null ? null : (GetLiveStreamRespBody) body;
                        delegate.get_live_stream_resp(getLiveStreamRespBody);
                        break;
                    case 98: //竞猜投注回应
                        GuessBetRespBody liveGuessBetRespBody = body == null ? null : (GuessBetRespBody) body;
                        delegate.guess_bet_resp(liveGuessBetRespBody);
                        break;
                    case 97: //竞猜更新通知
                        GuessUpdateNotifBody guessUpdateNotifBody = body == null ? null : (GuessUpdateNotifBody) body;
                        delegate.guess_update_notif(guessUpdateNotifBody);
                        break;
                    case 112: //心跳回应
                        LiveHeartBeatRespBody liveHeartBeatRespBody = body == null ? null : (LiveHeartBeatRespBody) body;
                        delegate.live_heart_beat_resp(liveHeartBeatRespBody);
                        break;
                    case 124: //其他人进入房间
                        RoomEnterNotifBody roomEnterNotifBody = body == null ? null : (RoomEnterNotifBody) body;
                        delegate.room_enter_notif(roomEnterNotifBody);
                        break;
                    case 123: //其他人离开房间
                        RoomLeaveNotifBody roomLeaveNotifBody = body == null ? null : (RoomLeaveNotifBody) body;
                        delegate.room_leave_notif(roomLeaveNotifBody);
                        break;
                    // Type 1 is the only dispatched code outside the 97 to 127 range.
                    case 1: //警告提示
                        MessageWarnBody messageWarnBody = body == null ? null : (MessageWarnBody) body;
                        delegate.message_warn(messageWarnBody);
                        break;
                }
            }

            @Override
            public void onDisconnected(SocketClient socketClient) {
                // Disconnects and stops the handshake timer before the delegate is told.
                disConnect();
                delegate.onDisconnected(socketClient);
            }
        });
    }

    // 判断Socket是否连接
    public boolean isConnected() {
        // False before init, after destroy, and whenever the client itself reports no connection.
        return (mSocketClient != null && mSocketClient.isConnected());
    }

    // 发送握手包
    public void sendHandshakeReq(String userId) {
        if (isConnected()) {
            // Builds the same handshake packet as the timer task but with the given value in place
            // of the init token, and only while connected.
            mSocketClient.sendPacket(PacketUtil.getHandshakeReqPacket(userId, mActivity));
        }
    }

    // 群聊请求
    public void sendGroupMessage(String message, String groupPostData) {
        // TextUtils.isEmpty is true for null and for empty text, so neither is sent; the second
        // argument to the packet builder is always null here.
        if (!TextUtils.isEmpty(message) && isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getGroupReqPacket(message, null, groupPostData));
        }
    }

    // 送礼请求
    public void sendGiftMessage(GiftReqBody giftReqBody) {
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getGiftReqPacket(giftReqBody));
        }
    }

    // 禁言操作请求
    public void sendBanTalkMessage(String roomId, String userId, String opUserId, String reason) {
        if (isConnected()) {
            // Passes "1" with the caller's reason; sendCancelBanTalkMessage uses the same builder
            // with "2" and an empty reason.
            mSocketClient.sendPacket(PacketUtil.getBanTalkOperationReqPacket(roomId, userId, opUserId, "1", reason));
        }
    }

    // 取消禁言操作请求
    public void sendCancelBanTalkMessage(String roomId, String userId, String opUserId) {
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getBanTalkOperationReqPacket(roomId, userId, opUserId, "2", ""));
        }
    }

    // 设置房管操作请求
    public void sendGetRoomManagerMessage(String roomId, String userId) {
        if (isConnected()) {
            // Same builder as the cancel request below, differing only in the "1" versus "2"
            // argument.
            mSocketClient.sendPacket(PacketUtil.getRoomManagerOperationReqPacket(roomId, "1", userId));
        }
    }

    // 取消设置房管操作请求
    public void sendCancelGetRoomManagerMessage(String roomId, String userId) {
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getRoomManagerOperationReqPacket(roomId, "2", userId));
        }
    }

    // 直播开始上报
    public void sendLiveOpenMessage() {
        if (isConnected()) {
            // The live open, close, stream and heartbeat requests take no arguments; the matching
            // dispatched types are 118, 116, 113 and 112.
            mSocketClient.sendPacket(PacketUtil.getLiveOpenReqPacket());
        }
    }

    // 直播退出上报
    public void sendLiveCloseMessage() {
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getLiveCloseReqPacket());
        }
    }

    // 直播流地址获取上报
    public void sendGetLiveStreamMessage() {
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getGetLiveStreamReqPacket());
        }
    }

    //  直播心跳包发送
    public void sendLiveHeartBeatReq() {
        // This class never schedules heartbeats, so the caller must call this repeatedly itself if
        // they are needed.
        if (isConnected()) {
            mSocketClient.sendPacket(PacketUtil.getLiveHeartBeatReqPacket());
        }
    }

    //  竞猜下注
    public void sendGuessBetReq(String guessId, String optionId, String userId, String money, String payAssets) {
        if (isConnected()) {
            // All five values are passed to the builder as strings unchanged; type 98 is
            // dispatched to guess_bet_resp.
            mSocketClient.sendPacket(PacketUtil.getGuessBetReq(guessId, optionId, userId, money, payAssets));
        }
    }
}
