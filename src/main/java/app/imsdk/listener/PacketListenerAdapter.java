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
 * Empty implementation of every PacketListener method, so a subclass overrides only the packets it
 * needs. Packets whose method is not overridden are dropped without notice for that listener.
 * Because this class is not abstract, any method added to PacketListener needs an empty body here
 * too, or this file stops compiling.
 */
public class PacketListenerAdapter implements PacketListener {


    /**
     * Override this to learn from a packet listener that the handshake succeeded. The connected
     * flag is already true and the ConnectionListener has already been told.
     */
    @Override
    public void onHandshakeResp(HandshakeResp body) {
        
    }

    @Override
    public void onMessageWarn(MessageWarn msgWarn) {

    }

    @Override
    public void onUpdateUserInfoResp(UpdateUserInfoResp resp) {

    }

    @Override
    public void onWithdrawMsgNotif(WithdrawMsgNotif i) {

    }

    @Override
    public void onRecordListNotif(RecordListNotif i) {

    }

    @Override
    public void onVideoRecordNotif(VideoRecordNotif i) {

    }

    @Override
    public void onGuessUpdateNotif(GuessUpdateNotif i) {

    }

    @Override
    public void onGuessBetResp(GuessBetResp i) {

    }

    @Override
    public void onBigGiftNotif(BigGiftNotif i) {

    }

    @Override
    public void onGetLiveStreamResp(GetLiveStreamResp i) {

    }

    @Override
    public void onHDTeacherUpdateNotif(HDTeacherUpdateNotif i) {

    }

    @Override
    public void onHDUserUpdateNotif(HDUserUpdateNotif i) {

    }

    @Override
    public void onHDOperNotif(HDOperNotif i) {

    }

    @Override
    public void onHDOperResp(HDOperResp i) {

    }

    @Override
    public void onHDNotif(HDNotif i) {

    }

    @Override
    public void onHDResp(HDResp i) {

    }

    @Override
    public void onRoomManagerOperationNotif(RoomManagerOperationNotif i) {

    }

    @Override
    public void onRoomManagerOperationResp(RoomManagerOperationResp i) {

    }

    @Override
    public void onBanTalkOperationNotif(BanTalkOperationNotif i) {

    }

    @Override
    public void onBanTalkOperationResp(BanTalkOperationResp i) {

    }

    /**
     * Left empty like the rest. A subclass that ignores this type still receives every other
     * packet it overrides.
     */
    @Override
    public void onLiveHeartBeatResp(LiveHeartBeatResp i) {

    }

    @Override
    public void onRoomInfoResp(RoomInfoResp i) {

    }

    @Override
    public void onLiveCloseNotif(LiveCloseNotif i) {

    }

    @Override
    public void onLiveCloseResp(LiveCloseResp i) {

    }

    @Override
    public void onLiveOpenNotif(LiveOpenNotif i) {

    }

    @Override
    public void onLiveOpenResp(LiveOpenResp i) {

    }

    @Override
    public void onGiftNotif(GiftNotif i) {

    }

    @Override
    public void onGiftResp(GiftResp i) {

    }

    @Override
    public void onGroupNotif(GroupNotif i) {

    }

    @Override
    public void onRoomLeaveNotif(RoomLeaveNotif i) {

    }

    @Override
    public void onRoomEnterNotif(RoomEnterNotif i) {

    }

    /**
     * Last of the defaults. Keep this set in step with the PacketListener interface.
     */
    @Override
    public void onRoomEnterResp(RoomEnterResp i) {

    }
}
