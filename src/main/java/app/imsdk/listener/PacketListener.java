/*
 * Callbacks for each server packet type that DefaultImClient dispatches, with one method per body
 * class, each receiving the body already cast.
 */
package app.imsdk.listener;

import com.nb350.imclient.bean.body.BanTalkOperationNotifBody;
import com.nb350.imclient.bean.body.BanTalkOperationRespBody;
import com.nb350.imclient.bean.body.BigGiftNotifBody;
import com.nb350.imclient.bean.body.GetLiveStreamRespBody;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftRespBody;
import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.GuessBetRespBody;
import com.nb350.imclient.bean.body.GuessUpdateNotifBody;
import com.nb350.imclient.bean.body.HDNotifBody;
import com.nb350.imclient.bean.body.HDOperNotifBody;
import com.nb350.imclient.bean.body.HDOperRespBody;
import com.nb350.imclient.bean.body.HDRespBody;
import com.nb350.imclient.bean.body.HDTeacherUpdateNotifBody;
import com.nb350.imclient.bean.body.HDUserUpdateNotifBody;
import com.nb350.imclient.bean.body.HandshakeRespBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveCloseRespBody;
import com.nb350.imclient.bean.body.LiveHeartBeatRespBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.LiveOpenRespBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.bean.body.RoomEnterNotifBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.imclient.bean.body.RoomInfoRespBody;
import com.nb350.imclient.bean.body.RoomLeaveNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationRespBody;
import com.nb350.imclient.bean.body.UpdateUserInfoRespBody;
import com.nb350.imclient.bean.body.VideoRecordNotifBody;
import com.nb350.imclient.bean.body.WithdrawMsgNotifBody;

/**
 * Every method is abstract, so an implementer that needs only a few events can extend
 * PacketListenerAdapter instead. Adding a method here breaks every direct implementer and needs a
 * matching case in DefaultImClient.dispatchPacket.
 */
public interface PacketListener {

    /**
     * Called after the ConnectionListener's onHandshake for the same packet, while the client
     * already reports connected.
     */
    void onHandshakeResp(HandshakeRespBody body);

    /**
     * Receives bodies of type code 1, the only code below 90 besides 4.
     */
    void onMessageWarn(MessageWarnBody msgWarn);

    void onUpdateUserInfoResp(UpdateUserInfoRespBody resp);

    /**
     * Each callback runs inside DefaultImClient's dispatch loop; an exception thrown here stops
     * delivery of that packet to listeners registered later.
     */
    void onWithdrawMsgNotif(WithdrawMsgNotifBody i);

    void onRecordListNotif(RecordListNotifBody i);

    void onVideoRecordNotif(VideoRecordNotifBody i);

    void onGuessUpdateNotif(GuessUpdateNotifBody i);

    void onGuessBetResp(GuessBetRespBody i);

    void onBigGiftNotif(BigGiftNotifBody i);

    void onGetLiveStreamResp(GetLiveStreamRespBody i);

    void onHDTeacherUpdateNotif(HDTeacherUpdateNotifBody i);

    void onHDUserUpdateNotif(HDUserUpdateNotifBody i);

    void onHDOperNotif(HDOperNotifBody i);

    void onHDOperResp(HDOperRespBody i);

    void onHDNotif(HDNotifBody i);

    void onHDResp(HDRespBody i);

    /**
     * Notification and response pairs use neighbouring codes, for example 108 for this
     * notification and 109 for the response below.
     */
    void onRoomManagerOperationNotif(RoomManagerOperationNotifBody i);

    void onRoomManagerOperationResp(RoomManagerOperationRespBody i);

    void onBanTalkOperationNotif(BanTalkOperationNotifBody i);

    void onBanTalkOperationResp(BanTalkOperationRespBody i);

    /**
     * Driven by code 112 packets that arrive through dispatch, not by the heartbeat the client
     * itself sends.
     */
    void onLiveHeartBeatResp(LiveHeartBeatRespBody i);

    void onRoomInfoResp(RoomInfoRespBody i);

    void onLiveCloseNotif(LiveCloseNotifBody i);

    void onLiveCloseResp(LiveCloseRespBody i);

    void onLiveOpenNotif(LiveOpenNotifBody i);

    void onLiveOpenResp(LiveOpenRespBody i);

    void onGiftNotif(GiftNotifBody i);

    void onGiftResp(GiftRespBody i);

    void onGroupNotif(GroupNotifBody i);

    void onRoomLeaveNotif(RoomLeaveNotifBody i);

    void onRoomEnterNotif(RoomEnterNotifBody i);

    /**
     * Called for code 125, the highest code handled after the handshake's 127.
     */
    void onRoomEnterResp(RoomEnterRespBody i);
}
