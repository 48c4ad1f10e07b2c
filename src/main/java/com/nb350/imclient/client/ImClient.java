/*
 * Runs one live-room IM session over a SocketConnection and routes decoded bodies to either a
 * viewer ImMessageListener or an anchor ImCallback. setup or init builds the connection and must
 * come before connect; onConnected starts the repeating handshake, the handshake reply triggers
 * the room-enter request, and the room-enter reply stops the handshake and asks for room
 * information. All timers use one main-looper Handler, and the fields connection, released and
 * enterRoomCount are changed by both the public calls and the connection callbacks.
 */
package com.nb350.imclient.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nb350.imclient.bean.base.Command;
import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.bean.body.BanTalkOperationNotifBody;
import com.nb350.imclient.bean.body.BanTalkOperationRespBody;
import com.nb350.imclient.bean.body.BigGiftNotifBody;
import com.nb350.imclient.bean.body.GetLiveStreamRespBody;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.GiftRespBody;
import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.GroupReqBody;
import com.nb350.imclient.bean.body.GuessBetRespBody;
import com.nb350.imclient.bean.body.GuessUpdateNotifBody;
import com.nb350.imclient.bean.body.HDNotifBody;
import com.nb350.imclient.bean.body.HDOperNotifBody;
import com.nb350.imclient.bean.body.HDUserUpdateNotifBody;
import com.nb350.imclient.bean.body.HandshakeReqBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveCloseRespBody;
import com.nb350.imclient.bean.body.LiveHeartBeatRespBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.LiveOpenRespBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.bean.body.RoomEnterNotifBody;
import com.nb350.imclient.bean.body.RoomEnterReqBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.imclient.bean.body.RoomInfoReqBody;
import com.nb350.imclient.bean.body.RoomInfoRespBody;
import com.nb350.imclient.bean.body.RoomLeaveNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationRespBody;
import com.nb350.imclient.bean.body.UpdateUserInfoRespBody;
import com.nb350.imclient.bean.body.VideoRecordNotifBody;
import com.nb350.imclient.bean.body.WithdrawMsgNotifBody;
import com.nb350.imclient.callback.ImCallback;
import com.nb350.imclient.codec.PacketCodec;
import com.nb350.imclient.listener.ConnectionListener;
import com.nb350.imclient.listener.ImMessageListener;
import com.nb350.imclient.socket.ServerAddress;
import com.nb350.imclient.socket.SocketConnection;

import app.util.DeviceInfo;
import app.util.Md5Util;

/**
 * 直播间 IM 客户端。连上后每 3 秒发一次握手直到进房成功；握手回复后发进房请求，进房回复后请求
 * 直播间信息。连接心跳由 SocketConnection 负责；断开后（未 release）3 秒重连。
 * 观众端用 setup + ImMessageListener，主播端用 init + ImCallback。
 */
public class ImClient implements ConnectionListener {

    /**
     * Both delays are in milliseconds: 3000 ms between handshake resends and before a reconnect.
     */
    private static final long HANDSHAKE_INTERVAL = 3 * 1000;
    private static final long RECONNECT_DELAY = 3 * 1000;

    private final Context context;
    private final String channel;
    /**
     * Both the handshake and reconnect tasks are posted here, and removeCallbacks finds them
     * because the same Runnable instances are posted each time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by open and nulled by closeConnection; connect, send and the state checks all treat null
     * as not connected.
     */
    private SocketConnection connection;
    private String token;
    private String roomId;
    private ImMessageListener messageListener;
    private ImCallback callback;
    // 进房次数：首次进房为 1，重连后再进房为 2
    private int enterRoomCount;
    /**
     * Set by release and cleared again by open, so a released client can be reused through setup
     * or init; while set, connect does nothing and no reconnect is scheduled.
     */
    private boolean released;

    /**
     * Reposts itself after each send, so the handshake repeats every 3 seconds until a room-enter
     * reply, a disconnect, closeConnection or a fresh onConnected removes it; a send while not
     * connected is dropped but the task keeps repeating.
     */
    private final Runnable handshakeTask = new Runnable() {
        @Override
        public void run() {
            send(Command.HAND_SHAKE_REQ, buildHandshake());
            handler.postDelayed(this, HANDSHAKE_INTERVAL);
        }
    };

    /**
     * Posted by onDisconnected 3 seconds ahead; connect clears any copy still pending.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * @param channel 渠道，握手时作为 cid 上报
     */
    public ImClient(Context context, String channel) {
        this.context = context;
        this.channel = channel;
    }

    /**
     * 观众端：以 token 登录，进入 roomId 的直播间
     */
    public void setup(String host, int port, String token, String roomId, ImMessageListener listener) {
        // open runs first and creates the connection, but no socket opens until connect is called.
        // Clearing callback leaves the listener as the only receiver.
        open(host, port, token, roomId);
        this.messageListener = listener;
        this.callback = null;
    }

    /**
     * 主播端：以 token 登录，进入自己的直播间 roomId
     */
    public void init(String host, int port, String token, String roomId, ImCallback callback) {
        open(host, port, token, roomId);
        this.callback = callback;
        this.messageListener = null;
    }

    private void open(String host, int port, String token, String roomId) {
        // Tearing down the old connection first clears its timers and listener, so a second setup
        // or init does not leave two sessions running. enterRoomCount restarts at 1 only here, not
        // on reconnect.
        closeConnection();
        this.token = token;
        this.roomId = roomId;
        this.enterRoomCount = 1;
        this.released = false;
        connection = new SocketConnection(new ServerAddress(host, port));
        connection.addConnectionListener(this);
    }

    public void connect() {
        // Dropping a pending reconnect keeps a manual connect and the timed one from both running;
        // before open or after release nothing happens.
        handler.removeCallbacks(reconnectTask);
        if (connection != null && !released) {
            connection.connect2();
        }
    }

    public SocketConnection getConnection() {
        return connection;
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public boolean isDisconnected() {
        return connection == null || connection.isDisconnected();
    }

    /**
     * 断开并停止重连，之后不再回调
     */
    public void release() {
        // released is set before the teardown so no disconnect during it can schedule a reconnect;
        // the receivers are then nulled, so any later packet finds no one to call.
        released = true;
        closeConnection();
        messageListener = null;
        callback = null;
    }

    private void closeConnection() {
        handler.removeCallbacks(handshakeTask);
        handler.removeCallbacks(reconnectTask);
        if (connection != null) {
            // The listener is removed before disconnect, and onDisconnected also checks that the
            // connection is the current one, so a connection closed here does not schedule a
            // reconnect.
            connection.removeConnectionListener(this);
            connection.disconnect();
            connection = null;
        }
    }

    // ============================================================ 发送

    private void send(byte type, Object body) {
        // Packets are dropped, not queued, while there is no live connection; a gift or danmaku
        // sent during a reconnect is lost.
        if (isConnected()) {
            connection.send(PacketCodec.pack(type, body));
        }
    }

    public void sendGift(GiftReqBody body) {
        send(Command.GIFT_REQ, body);
    }

    /**
     * 发弹幕（群聊）。字段同群通知：c 为内容，g 为房间
     */
    public void sendDanmu(String content, String roomId) {
        GroupReqBody req = new GroupReqBody();
        req.setGroupId(content);
        req.setOwnerId(roomId);
        send(Command.GROUP_REQ, req);
    }

    // 获取推流地址
    public void requestPushUrl() {
        // These three requests go out with a null body.
        send(Command.GET_LIVE_STREAM_REQ, null);
    }

    // 开播
    public void requestStartLive() {
        send(Command.LIVE_OPEN_REQ, null);
    }

    // 停播
    public void requestStopLive() {
        send(Command.LIVE_CLOSE_REQ, null);
    }

    /**
     * 停播（主播端在“已在直播”或直播心跳失败后调用）
     */
    public void notifyConnected() {
        // Sends the same LIVE_CLOSE_REQ as requestStopLive; the connection itself is left as it
        // is.
        requestStopLive();
    }

    /**
     * 直播心跳（主播端每 5 秒调用）
     */
    public void notifyDisconnected() {
        // Sends one LiVE_HEART_BEAT_REQ with no body; its reply reaches an anchor callback as
        // onLiveHeartBeatResponse when the reply has a body.
        send(Command.LiVE_HEART_BEAT_REQ, null);
    }

    private HandshakeReqBody buildHandshake() {
        // Rebuilt on every handshake send, so device values are read afresh each time. The screen
        // diagonal is filled in only when the context is an Activity; otherwise size stays null.
        HandshakeReqBody.MobileInfo info = new HandshakeReqBody.MobileInfo();
        info.setAppversion(DeviceInfo.getVersionName(context));
        info.setImei(DeviceInfo.getDeviceId(context));
        info.setDeviceinfo(DeviceInfo.getDeviceModel());
        info.setCid(channel);
        info.setResolution(DeviceInfo.getScreenSize(context));
        info.setOperator(DeviceInfo.getSimOperator(context));
        if (context instanceof Activity) {
            info.setSize(DeviceInfo.getScreenDiagonal((Activity) context));
        }
        HandshakeReqBody req = new HandshakeReqBody();
        req.setToken(token);
        req.setDeviceType(Config.DEVICETYPE_ANDROID);
        req.setMobileInfo(info);
        // 签名 = md5(token + imei + 机型 + 设备类型 + cid + 签名key)
        req.setSign(Md5Util.md5(token + info.getImei() + info.getDeviceinfo()
                + Config.DEVICETYPE_ANDROID + channel + Config.SIGNATURE_KEY));
        return req;
    }

    // ============================================================ 连接回调（主线程）

    @Override
    public void onConnected(SocketConnection connection) {
        // Removing before posting keeps a single handshake chain even if onConnected fires twice;
        // the first handshake goes out on a later main-loop turn.
        handler.removeCallbacks(handshakeTask);
        handler.post(handshakeTask);
        if (messageListener != null) messageListener.onReachBottom(connection);
        if (callback != null) callback.onConnected(connection);
    }

    @Override
    public void onDisconnected(SocketConnection connection) {
        handler.removeCallbacks(handshakeTask);
        if (messageListener != null) messageListener.onLeaveBottom(connection);
        if (callback != null) callback.onDisconnected(connection);
        // Only the current connection, and only while not released, schedules a reconnect 3
        // seconds later; a stale connection's disconnect is ignored here.
        if (!released && connection == this.connection) {
            handler.postDelayed(reconnectTask, RECONNECT_DELAY);
        }
    }

    @Override
    public void onMessageReceived(SocketConnection connection, NbybPacket packet, Object body) {
        byte type = packet.getType();
        // The handshake reply is consumed here and never reaches a receiver; the room-enter
        // request carries roomId and the running enter count.
        if (type == Command.HAND_SHAKE_RESP) {
            RoomEnterReqBody req = new RoomEnterReqBody();
            req.g = roomId;
            req.c = enterRoomCount;
            send(Command.ROOM_ENTER_REQ, req);
            return;
        }
        if (type == Command.ROOM_ENTER_RESP) {
            // Each room-enter reply raises the count and reconnects keep it, since only open
            // resets it: with one reply per entry, the first entry sends 1 and the entry after one
            // reconnect sends 2.
            enterRoomCount++;
            handler.removeCallbacks(handshakeTask);
            RoomInfoReqBody req = new RoomInfoReqBody();
            req.setUid(roomId);
            send(Command.ROOM_INFO_REQ, req);
            // Passed even when the body is null, since casting null gives null; a viewer listener
            // is not told of this reply.
            if (callback != null) callback.onRoomEnter((RoomEnterRespBody) body);
            return;
        }
        if (body == null) {
            return;
        }
        // setup and init each clear the other receiver, so at most one of these dispatches runs.
        if (callback != null) {
            dispatch(callback, type, body);
        }
        if (messageListener != null) {
            dispatch(messageListener, type, body);
        }
    }

    private void dispatch(ImCallback c, byte type, Object body) {
        // Types the anchor side has no method for are dropped. Each cast assumes the codec decoded
        // the body to the class matching its type; any other class throws ClassCastException here.
        switch (type) {
            case Command.MESSAGE_WARN:
                c.onMessageWarn((MessageWarnBody) body);
                break;
            case Command.GET_LIVE_STREAM_RESP:
                c.onGetLiveStream((GetLiveStreamRespBody) body);
                break;
            case Command.LIVE_CLOSE_RESP:
                c.onLiveCloseResponse((LiveCloseRespBody) body);
                break;
            case Command.LIVE_CLOSE_NOTIF:
                c.onLiveCloseNotify((LiveCloseNotifBody) body);
                break;
            case Command.LIVE_OPEN_RESP:
                c.onLiveOpenResponse((LiveOpenRespBody) body);
                break;
            case Command.LIVE_OPEN_NOTIF:
                c.onLiveOpenNotify((LiveOpenNotifBody) body);
                break;
            case Command.LiVE_HEART_BEAT_RESP:
                c.onLiveHeartBeatResponse((LiveHeartBeatRespBody) body);
                break;
        }
    }

    private void dispatch(ImMessageListener l, byte type, Object body) {
        // Types not listed, including GET_LIVE_STREAM_RESP and the live-open, live-close and
        // heartbeat replies, are dropped for viewers.
        switch (type) {
            case Command.MESSAGE_WARN:
                l.onMessageWarn((MessageWarnBody) body);
                break;
            case Command.UPDATE_USER_INFO_RESP:
                l.onUpdateUserInfoResp((UpdateUserInfoRespBody) body);
                break;
            case Command.WITHDRAW_MSG_NOTIF:
                l.onWithdrawMsgNotif((WithdrawMsgNotifBody) body);
                break;
            case Command.RECORD_LIST_NOTIF:
                l.onRecordListNotif((RecordListNotifBody) body);
                break;
            case Command.BIG_GIFT_NOTIF:
                l.onBigGiftNotif((BigGiftNotifBody) body);
                break;
            case Command.VIDEO_RECORD_NOTIF:
                l.onVideoRecordNotif((VideoRecordNotifBody) body);
                break;
            case Command.GUESS_UPDATE_NOTIF:
                l.onGuessUpdateNotif((GuessUpdateNotifBody) body);
                break;
            case Command.GUESS_BET_RESP:
                l.onGuessBetResp((GuessBetRespBody) body);
                break;
            case Command.HD_USER_UPDATE_NOTIF:
                l.onHdUserUpdateNotif((HDUserUpdateNotifBody) body);
                break;
            case Command.HD_OPER_NOTIF:
                l.onHdOperNotif((HDOperNotifBody) body);
                break;
            case Command.HD_NOTIF:
                l.onHdNotif((HDNotifBody) body);
                break;
            case Command.ROOM_MANAGER_OPERATION_NOTIF:
                l.onRoomManagerNotif((RoomManagerOperationNotifBody) body);
                break;
            case Command.ROOM_MANAGER_OPERATION_RESP:
                l.onRoomManagerResp((RoomManagerOperationRespBody) body);
                break;
            case Command.BAN_TALK_OPERATION_NOTIF:
                l.onBanTalkNotif((BanTalkOperationNotifBody) body);
                break;
            case Command.BAN_TALK_OPERATION_RESP:
                l.onBanTalkResp((BanTalkOperationRespBody) body);
                break;
            case Command.ROOM_INFO_RESP:
                l.onRoomInfoResp((RoomInfoRespBody) body);
                break;
            case Command.LIVE_CLOSE_NOTIF:
                l.onLiveCloseNotif((LiveCloseNotifBody) body);
                break;
            case Command.LIVE_OPEN_NOTIF:
                l.onLiveOpenNotif((LiveOpenNotifBody) body);
                break;
            case Command.GIFT_NOTIF:
                l.onGiftNotif((GiftNotifBody) body);
                break;
            case Command.GIFT_RESP:
                l.onGiftResp((GiftRespBody) body);
                break;
            case Command.GROUP_NOTIF:
                l.onGroupNotif((GroupNotifBody) body);
                break;
            case Command.ROOM_LEAVE_NOTIF:
                l.onRoomLeaveNotif((RoomLeaveNotifBody) body);
                break;
            case Command.ROOM_ENTER_NOTIF:
                l.onRoomEnterNotif((RoomEnterNotifBody) body);
                break;
        }
    }
}
