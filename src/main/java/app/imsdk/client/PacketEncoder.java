/*
 * Converts between Packet objects and the frames laid out in the class comment. decode reads one
 * frame from the buffer's current position, gunzips the body when its flag is 1, and picks the
 * Gson target class from BODY_TYPES by the type byte; encode turns a String body into bytes as it
 * is and any other body into Gson JSON, gzips it past GZIP_THRESHOLD, and writes the header then
 * the body. BODY_TYPES is filled once in the static block and only read afterwards.
 */
package app.imsdk.client;

import com.google.gson.Gson;
import com.nb350.imclient.bean.base.Command;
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
import com.nb350.imclient.bean.body.P2PNotifBody;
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
import com.nortanex.nb350.imsdk.packet.Packet;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import app.packet.PacketCodec;
import app.util.CharsetCodec;
import app.util.GzipUtil;

/**
 * Packet codec of the TaoIM connection. Frame layout, all integers big-endian:
 * [type: 1 byte (Command)][gzip: 1 byte, 0 = plain, 1 = gzip][length: 4 bytes][body: length bytes
 * of UTF-8 JSON, gzipped when the flag is 1]. A packet without a body has length 0.
 */
public class PacketEncoder implements PacketCodec<Packet> {

    /**
     * One type byte, one gzip flag byte and a four-byte length make six; decode needs at least
     * this many bytes before reading anything.
     */
    public static final int HEADER_LENGTH = 6;
    public static final String CHARSET = "utf-8";
    /**
     * Bodies longer than this are sent gzipped.
     */
    private static final int GZIP_THRESHOLD = 1024;

    /**
     * Keys are the type byte boxed as Byte, the same boxing decode's lookup gets, so entries
     * match. A type with no entry, such as the request commands, keeps its body as JSON text, so a
     * new body class has to be put here to be decoded.
     */
    private static final Map<Byte, Class<?>> BODY_TYPES = new HashMap<>();

    static {
        BODY_TYPES.put(Command.HAND_SHAKE_RESP, HandshakeRespBody.class);
        BODY_TYPES.put(Command.MESSAGE_WARN, MessageWarnBody.class);
        BODY_TYPES.put(Command.UPDATE_USER_INFO_RESP, UpdateUserInfoRespBody.class);
        BODY_TYPES.put(Command.WITHDRAW_MSG_NOTIF, WithdrawMsgNotifBody.class);
        BODY_TYPES.put(Command.RECORD_LIST_NOTIF, RecordListNotifBody.class);
        BODY_TYPES.put(Command.VIDEO_RECORD_NOTIF, VideoRecordNotifBody.class);
        BODY_TYPES.put(Command.GUESS_UPDATE_NOTIF, GuessUpdateNotifBody.class);
        BODY_TYPES.put(Command.GUESS_BET_RESP, GuessBetRespBody.class);
        BODY_TYPES.put(Command.BIG_GIFT_NOTIF, BigGiftNotifBody.class);
        BODY_TYPES.put(Command.GET_LIVE_STREAM_RESP, GetLiveStreamRespBody.class);
        BODY_TYPES.put(Command.HD_TEACHER_UPDATE_NOTIF, HDTeacherUpdateNotifBody.class);
        BODY_TYPES.put(Command.HD_USER_UPDATE_NOTIF, HDUserUpdateNotifBody.class);
        BODY_TYPES.put(Command.HD_OPER_NOTIF, HDOperNotifBody.class);
        BODY_TYPES.put(Command.HD_OPER_RESP, HDOperRespBody.class);
        BODY_TYPES.put(Command.HD_NOTIF, HDNotifBody.class);
        BODY_TYPES.put(Command.HD_RESP, HDRespBody.class);
        BODY_TYPES.put(Command.ROOM_MANAGER_OPERATION_NOTIF, RoomManagerOperationNotifBody.class);
        BODY_TYPES.put(Command.ROOM_MANAGER_OPERATION_RESP, RoomManagerOperationRespBody.class);
        BODY_TYPES.put(Command.BAN_TALK_OPERATION_NOTIF, BanTalkOperationNotifBody.class);
        BODY_TYPES.put(Command.BAN_TALK_OPERATION_RESP, BanTalkOperationRespBody.class);
        BODY_TYPES.put(Command.LiVE_HEART_BEAT_RESP, LiveHeartBeatRespBody.class);
        BODY_TYPES.put(Command.GROUP_NOTIF, GroupNotifBody.class);
        BODY_TYPES.put(Command.P2P_NOTIF, P2PNotifBody.class);
        BODY_TYPES.put(Command.GIFT_NOTIF, GiftNotifBody.class);
        BODY_TYPES.put(Command.GIFT_RESP, GiftRespBody.class);
        BODY_TYPES.put(Command.ROOM_INFO_RESP, RoomInfoRespBody.class);
        BODY_TYPES.put(Command.LIVE_CLOSE_NOTIF, LiveCloseNotifBody.class);
        BODY_TYPES.put(Command.LIVE_CLOSE_RESP, LiveCloseRespBody.class);
        BODY_TYPES.put(Command.LIVE_OPEN_NOTIF, LiveOpenNotifBody.class);
        BODY_TYPES.put(Command.LIVE_OPEN_RESP, LiveOpenRespBody.class);
        BODY_TYPES.put(Command.ROOM_LEAVE_NOTIF, RoomLeaveNotifBody.class);
        BODY_TYPES.put(Command.ROOM_ENTER_NOTIF, RoomEnterNotifBody.class);
        BODY_TYPES.put(Command.ROOM_ENTER_RESP, RoomEnterRespBody.class);
    }

    private final Gson gson = new Gson();

    @Override
    public Packet decode(ByteBuffer dataBuf) {
        // Returns before reading when fewer than six bytes remain, leaving the position unchanged;
        // the buffer must already sit at the start of a frame.
        if (dataBuf == null || dataBuf.remaining() < HEADER_LENGTH) {
            return null;
        }
        byte type = dataBuf.get();
        byte gzip = dataBuf.get();
        int length = dataBuf.getInt();
        // This check runs after the header is consumed: a header claiming 100 body bytes with only
        // 40 left gives null with the position already six bytes on. Bytes beyond the body are
        // left unread.
        if (length < 0 || length > dataBuf.remaining()) {
            return null;
        }
        byte[] bytes = new byte[length];
        dataBuf.get(bytes);
        // Only the value 1 means gzip; any other flag value is read as plain bytes.
        if (gzip == 1) {
            bytes = GzipUtil.gunzip(bytes);
        }
        Object body = null;
        // A zero length gives a packet with a null body, whatever the flag says.
        String json = length == 0 ? null : CharsetCodec.decode(bytes, CHARSET);
        if (json != null) {
            // Gson fills an instance of the mapped class; malformed JSON throws from fromJson and
            // is not caught here.
            Class<?> bodyType = BODY_TYPES.get(type);
            // Bodies of unknown types stay JSON text.
            body = bodyType == null ? json : gson.fromJson(json, bodyType);
        }
        Packet packet = new Packet();
        packet.setType(type);
        packet.setBody(body);
        return packet;
    }

    @Override
    public ByteBuffer encode(Packet packet) {
        // A null body gives a bare six-byte frame with length 0 and flag 0.
        Object body = packet.b();
        byte[] bytes = null;
        if (body != null) {
            // A String body is sent as its own characters, not wrapped as a JSON string; any other
            // object goes through Gson.
            bytes = CharsetCodec.encode(body instanceof String ? (String) body : gson.toJson(body), CHARSET);
        }
        byte gzip = 0;
        // Strictly greater: a 1024-byte body goes plain, a 1025-byte one is gzipped. If gzip
        // returns null the plain bytes go out with flag 0.
        if (bytes != null && bytes.length > GZIP_THRESHOLD) {
            byte[] zipped = GzipUtil.gzip(bytes);
            if (zipped != null) {
                bytes = zipped;
                gzip = 1;
            }
        }
        // The length field counts the bytes actually written, which after gzip is the compressed
        // size.
        int length = bytes == null ? 0 : bytes.length;
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + length);
        buffer.put(packet.c());
        buffer.put(gzip);
        buffer.putInt(length);
        if (bytes != null) {
            buffer.put(bytes);
        }
        // flip sets the limit to 6 + length and the position to 0, so the frame reads out from its
        // first byte.
        buffer.flip();
        return buffer;
    }
}
