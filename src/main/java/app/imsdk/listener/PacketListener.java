package app.imsdk.listener;

import com.nortanex.nb350.imsdk.packet.body.BanTalkOperationNotif;
import com.nortanex.nb350.imsdk.packet.body.BanTalkOperationResp;
import com.nortanex.nb350.imsdk.packet.body.BigGiftNotif;
import com.nortanex.nb350.imsdk.packet.body.GetLiveStreamResp;
import com.nortanex.nb350.imsdk.packet.body.GiftNotif;
import com.nortanex.nb350.imsdk.packet.body.GiftResp;
import com.nortanex.nb350.imsdk.packet.body.GroupNotif;
import com.nortanex.nb350.imsdk.packet.body.GuessBetResp;
import com.nortanex.nb350.imsdk.packet.body.GuessUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HDNotif;
import com.nortanex.nb350.imsdk.packet.body.HDOperNotif;
import com.nortanex.nb350.imsdk.packet.body.HDOperResp;
import com.nortanex.nb350.imsdk.packet.body.HDResp;
import com.nortanex.nb350.imsdk.packet.body.HDTeacherUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HDUserUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HandshakeResp;
import com.nortanex.nb350.imsdk.packet.body.LiveCloseNotif;
import com.nortanex.nb350.imsdk.packet.body.LiveCloseResp;
import com.nortanex.nb350.imsdk.packet.body.LiveHeartBeatResp;
import com.nortanex.nb350.imsdk.packet.body.LiveOpenNotif;
import com.nortanex.nb350.imsdk.packet.body.LiveOpenResp;
import com.nortanex.nb350.imsdk.packet.body.MessageWarn;
import com.nortanex.nb350.imsdk.packet.body.RecordListNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomEnterNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomEnterResp;
import com.nortanex.nb350.imsdk.packet.body.RoomInfoResp;
import com.nortanex.nb350.imsdk.packet.body.RoomLeaveNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomManagerOperationNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomManagerOperationResp;
import com.nortanex.nb350.imsdk.packet.body.UpdateUserInfoResp;
import com.nortanex.nb350.imsdk.packet.body.VideoRecordNotif;
import com.nortanex.nb350.imsdk.packet.body.WithdrawMsgNotif;

/**
 * Receiver for decoded server packets, with one callback per body type. DefaultImClient calls the
 * matching method on every registered listener, in registration order, from inside dispatchPacket.
 * Each argument is the packet body cast to the class for its type code. A body of any other class
 * makes the cast throw before the method is reached. Extend PacketListenerAdapter to avoid
 * implementing every method.
 */
public interface PacketListener {

    /**
     * By the time this runs, the client has already set its connected flag and called
     * ConnectionListener.onHandshake. So isConnected2 returns true here.
     */
    void onHandshakeResp(HandshakeResp body);

    /**
     * Runs once per listener per packet. A listener registered twice is still called only once,
     * because addListener skips duplicates.
     */
    void onMessageWarn(MessageWarn msgWarn);

    void onUpdateUserInfoResp(UpdateUserInfoResp resp);

    void onWithdrawMsgNotif(WithdrawMsgNotif i);

    void onRecordListNotif(RecordListNotif i);

    void onVideoRecordNotif(VideoRecordNotif i);

    void onGuessUpdateNotif(GuessUpdateNotif i);

    void onGuessBetResp(GuessBetResp i);

    void onBigGiftNotif(BigGiftNotif i);

    void onGetLiveStreamResp(GetLiveStreamResp i);

    void onHDTeacherUpdateNotif(HDTeacherUpdateNotif i);

    void onHDUserUpdateNotif(HDUserUpdateNotif i);

    void onHDOperNotif(HDOperNotif i);

    void onHDOperResp(HDOperResp i);

    void onHDNotif(HDNotif i);

    void onHDResp(HDResp i);

    void onRoomManagerOperationNotif(RoomManagerOperationNotif i);

    void onRoomManagerOperationResp(RoomManagerOperationResp i);

    void onBanTalkOperationNotif(BanTalkOperationNotif i);

    void onBanTalkOperationResp(BanTalkOperationResp i);

    void onLiveHeartBeatResp(LiveHeartBeatResp i);

    void onRoomInfoResp(RoomInfoResp i);

    void onLiveCloseNotif(LiveCloseNotif i);

    void onLiveCloseResp(LiveCloseResp i);

    void onLiveOpenNotif(LiveOpenNotif i);

    void onLiveOpenResp(LiveOpenResp i);

    void onGiftNotif(GiftNotif i);

    void onGiftResp(GiftResp i);

    void onGroupNotif(GroupNotif i);

    void onRoomLeaveNotif(RoomLeaveNotif i);

    void onRoomEnterNotif(RoomEnterNotif i);

    void onRoomEnterResp(RoomEnterResp i);
}
