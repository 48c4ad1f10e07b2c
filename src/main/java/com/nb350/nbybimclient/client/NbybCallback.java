/*
 * Receives IM client events: a subclass must handle connection failure and may override any of the
 * empty per-message hooks. Apart from the handshake hook, each hook gets the raw packet and its
 * decoded body.
 */
package com.nb350.nbybimclient.client;

import com.nb350.nbybimclient.body.BaseBody;
import com.nb350.nbybimclient.body.GiftNotifBody;
import com.nb350.nbybimclient.body.GiftRespBody;
import com.nb350.nbybimclient.body.GroupNotifBody;
import com.nb350.nbybimclient.body.P2PNotifBody;
import com.nb350.nbybimclient.body.RoomEnterNotifBody;
import com.nb350.nbybimclient.body.RoomEnterRespBody;
import com.nb350.nbybimclient.body.RoomLeaveNotifBody;
import com.nb350.nbybimclient.packet.NbybPacket;

public abstract class NbybCallback<T extends BaseBody> {

    /**
     * The only abstract member, so every subclass must decide what a failed connection does.
     */
    public abstract void onConnectFailed(Exception e);

    /**
     * The handshake response arrives as the packet alone, with no decoded body.
     */
    public void onReceiveHandShakeResp(NbybPacket p) {
    }

    public void onReceiveRoomEnterResp(NbybPacket packet, RoomEnterRespBody body) {
    }

    public void onReceiveGiftResp(NbybPacket packet, GiftRespBody body) {
    }

    public void onReceiveP2PNotif(NbybPacket packet, P2PNotifBody body) {
    }

    public void onReceiveGroupNotif(NbybPacket packet, GroupNotifBody body) {
    }

    public void onReceiveGiftNotif(NbybPacket packet, GiftNotifBody body) {
    }

    public void onReceiveRoomEnterNotif(NbybPacket packet, RoomEnterNotifBody body) {
    }

    public void onReceiveRoomLeaveNotif(NbybPacket packet, RoomLeaveNotifBody body) {
    }
}
