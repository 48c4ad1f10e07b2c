/*
 * Gives a do-nothing implementation of every PacketListener method, so a listener subclass
 * overrides only the packet types it cares about. The other callbacks return at once, and a
 * subclass keeps compiling without writing them.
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
 * Not abstract, so it can also be registered as is; every dispatched packet is then received and
 * ignored.
 */
public class PacketListenerAdapter implements PacketListener {


    /**
     * Empty bodies ignore their argument, including null, so a subclass that overrides nothing
     * still takes part in dispatch without effect.
     */
    @Override
    public void onHandshakeResp(HandshakeRespBody body) {
        
    }

    /**
     * An override replaces this fully; calling super is not needed because the base method does
     * nothing.
     */
    @Override
    public void onMessageWarn(MessageWarnBody msgWarn) {

    }

    @Override
    public void onUpdateUserInfoResp(UpdateUserInfoRespBody resp) {

    }

    @Override
    public void onWithdrawMsgNotif(WithdrawMsgNotifBody i) {

    }

    @Override
    public void onRecordListNotif(RecordListNotifBody i) {

    }

    @Override
    public void onVideoRecordNotif(VideoRecordNotifBody i) {

    }

    @Override
    public void onGuessUpdateNotif(GuessUpdateNotifBody i) {

    }

    @Override
    public void onGuessBetResp(GuessBetRespBody i) {

    }

    @Override
    public void onBigGiftNotif(BigGiftNotifBody i) {

    }

    @Override
    public void onGetLiveStreamResp(GetLiveStreamRespBody i) {

    }

    /**
     * Related notifications and responses are separate methods here, so a subclass must override
     * each one it wants; overriding one leaves its partner empty.
     */
    @Override
    public void onHDTeacherUpdateNotif(HDTeacherUpdateNotifBody i) {

    }

    @Override
    public void onHDUserUpdateNotif(HDUserUpdateNotifBody i) {

    }

    @Override
    public void onHDOperNotif(HDOperNotifBody i) {

    }

    @Override
    public void onHDOperResp(HDOperRespBody i) {

    }

    @Override
    public void onHDNotif(HDNotifBody i) {

    }

    @Override
    public void onHDResp(HDRespBody i) {

    }

    @Override
    public void onRoomManagerOperationNotif(RoomManagerOperationNotifBody i) {

    }

    @Override
    public void onRoomManagerOperationResp(RoomManagerOperationRespBody i) {

    }

    @Override
    public void onBanTalkOperationNotif(BanTalkOperationNotifBody i) {

    }

    @Override
    public void onBanTalkOperationResp(BanTalkOperationRespBody i) {

    }

    /**
     * Returns immediately, so these responses have no effect unless a subclass overrides the
     * method.
     */
    @Override
    public void onLiveHeartBeatResp(LiveHeartBeatRespBody i) {

    }

    @Override
    public void onRoomInfoResp(RoomInfoRespBody i) {

    }

    @Override
    public void onLiveCloseNotif(LiveCloseNotifBody i) {

    }

    @Override
    public void onLiveCloseResp(LiveCloseRespBody i) {

    }

    @Override
    public void onLiveOpenNotif(LiveOpenNotifBody i) {

    }

    @Override
    public void onLiveOpenResp(LiveOpenRespBody i) {

    }

    /**
     * Gift notification and gift response stay independent: an override of onGiftNotif does not
     * catch code-120 responses.
     */
    @Override
    public void onGiftNotif(GiftNotifBody i) {

    }

    @Override
    public void onGiftResp(GiftRespBody i) {

    }

    @Override
    public void onGroupNotif(GroupNotifBody i) {

    }

    @Override
    public void onRoomLeaveNotif(RoomLeaveNotifBody i) {

    }

    @Override
    public void onRoomEnterNotif(RoomEnterNotifBody i) {

    }

    /**
     * Last callback; a method added to PacketListener needs a matching empty override here, or
     * this class stops compiling and every subclass with it.
     */
    @Override
    public void onRoomEnterResp(RoomEnterRespBody i) {

    }
}
