/*
 * Wraps a request body in a new Packet tagged with a fixed type byte for each message kind. Bodies
 * come from RequestFactory, and heartbeat, ping, ack, notify and close packets carry a null body.
 */
package app.sdk.message;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nb350.imclient.bean.body.BanTalkOperationReqBody;
import com.nb350.imclient.bean.body.RoomEnterReqBody;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.GroupReqBody;
import com.nb350.imclient.bean.body.GuessBetReqBody;
import com.nb350.imclient.bean.body.HandshakeReqBody;
import com.nb350.imclient.bean.body.RoomInfoReqBody;
import com.nb350.imclient.bean.body.RoomManagerOperationReqBody;
import com.nb350.imclient.bean.body.UpdateUserInfoReqBody;

/**
 * 消息工厂
 */
public class PacketFactory {

    /**
     * Each of the fourteen factory methods uses a different type byte. The values are written as
     * negative literals and cast because Java bytes are signed, from -128 to 127.
     */
    public static Packet packUpdateUserInfo(UpdateUserInfoReqBody req) {
        return pack(req, (byte) -4);
    }

    public static Packet packHeartbeat() {
        return pack(null, (byte) -128);
    }

    public static Packet packPing() {
        return pack(null, (byte) -116);
    }

    public static Packet packAck() {
        return pack(null, (byte) -112);
    }

    public static Packet packNotify() {
        return pack(null, (byte) -118);
    }

    public static Packet packGuessBet(GuessBetReqBody req) {
        return pack(req, (byte) -98);
    }

    public static Packet packRoomManagerOperation(RoomManagerOperationReqBody body) {
        return pack(body, (byte) -109);
    }

    public static Packet packBanTalkOperation(BanTalkOperationReqBody body) {
        return pack(body, (byte) -111);
    }

    public static Packet packGroup(GroupReqBody groupReq) {
        return pack(groupReq, (byte) -121);
    }

    public static Packet packEnterRoom(RoomEnterReqBody enterRoomReq) {
        return pack(enterRoomReq, (byte) -125);
    }

    public static Packet packHandshake(HandshakeReqBody handshakeReq) {
        return pack(handshakeReq, (byte) -127);
    }

    public static Packet packGift(GiftReqBody msg) {
        return pack(msg, (byte) -120);
    }

    public static Packet packRoomInfo(RoomInfoReqBody roomInfoReq) {
        return pack(roomInfoReq, (byte) -114);
    }

    /**
     * Like the other kinds with no body, a close packet is told apart only by its type byte.
     */
    public static Packet packClose() {
        return pack(null, (byte) -113);
    }

    /**
     * 封包
     *
     * @param body 体
     * @param type 消息类型
     */
    public static Packet pack(Object body, byte type) {
        // No validation: any body, null included, and any type are stored as given. A fresh Packet
        // is created on every call, so callers never share one instance.
        Packet packet = new Packet();
        packet.setType(type);
        packet.setBody(body);
        return packet;
    }
}
