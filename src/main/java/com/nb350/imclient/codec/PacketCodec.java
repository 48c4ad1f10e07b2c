/*
 * Converts between NbybPacket objects, raw frames and typed message bodies. On the outgoing side,
 * pack turns a body object into JSON bytes inside a packet, and encode lays that packet out as a
 * ByteBuffer holding the header and then the body. On the incoming side, decode splits a frame
 * read by PacketReader back into a packet. unpack then gunzips the body when its flag is 1 and
 * picks the Gson target class from the command table filled in the static block. The Gson
 * instance, charset and table are static and shared by every call.
 */
package com.nb350.imclient.codec;

import com.google.gson.Gson;
import com.nb350.imclient.bean.base.Command;
import com.nb350.imclient.bean.base.NbybPacket;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 直播 IM 包编解码（SSL over TCP）。一帧 = 4 字节包头 + 包体，整数大端：
 * [bodylength: 2 字节无符号][type: 1 字节，见 Command，请求为负、响应/通知为正][gzip: 1 字节，1 = 包体 gzip 压缩]
 * [body: bodylength 字节 UTF-8 JSON]。无包体（心跳、开播/停播/取流请求）时 bodylength 为 0。
 * 群通知 (121) 的包体是消息 JSON 数组，解析时包成 {"msg": [...]}。
 */
public class PacketCodec {

    /**
     * Must equal the two length bytes plus the type and gzip bytes that decode reads and encode
     * writes, since both size and check buffers by it.
     */
    public static final int HEADER_LENGTH = NbybPacket.HEADER_LENGTH;
    /**
     * Largest value a 16-bit unsigned length field can hold; encode refuses longer bodies instead
     * of letting the length wrap.
     */
    public static final int MAX_BODY_LENGTH = 0xFFFF;

    /**
     * Shared by pack and unpack so outgoing and incoming JSON use the same encoding.
     */
    private static final Charset CHARSET = Charset.forName(NbybPacket.CHARSET);
    private static final Gson GSON = new Gson();
    private static final Map<Byte, Class<?>> BODY_TYPES = new HashMap<>();

    static {
        // Binds each incoming command byte to the class Gson should build; a new message kind
        // needs an entry here, or unpack returns null for it.
        BODY_TYPES.put(Command.HAND_SHAKE_RESP, HandshakeRespBody.class);
        BODY_TYPES.put(Command.MESSAGE_WARN, MessageWarnBody.class);
        BODY_TYPES.put(Command.UPDATE_USER_INFO_RESP, UpdateUserInfoRespBody.class);
        BODY_TYPES.put(Command.WITHDRAW_MSG_NOTIF, WithdrawMsgNotifBody.class);
        BODY_TYPES.put(Command.RECORD_LIST_NOTIF, RecordListNotifBody.class);
        BODY_TYPES.put(Command.BIG_GIFT_NOTIF, BigGiftNotifBody.class);
        BODY_TYPES.put(Command.VIDEO_RECORD_NOTIF, VideoRecordNotifBody.class);
        BODY_TYPES.put(Command.GUESS_UPDATE_NOTIF, GuessUpdateNotifBody.class);
        BODY_TYPES.put(Command.GUESS_BET_RESP, GuessBetRespBody.class);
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
        BODY_TYPES.put(Command.GET_LIVE_STREAM_RESP, GetLiveStreamRespBody.class);
        BODY_TYPES.put(Command.ROOM_INFO_RESP, RoomInfoRespBody.class);
        BODY_TYPES.put(Command.LIVE_CLOSE_NOTIF, LiveCloseNotifBody.class);
        BODY_TYPES.put(Command.LIVE_CLOSE_RESP, LiveCloseRespBody.class);
        BODY_TYPES.put(Command.LIVE_OPEN_NOTIF, LiveOpenNotifBody.class);
        BODY_TYPES.put(Command.LIVE_OPEN_RESP, LiveOpenRespBody.class);
        BODY_TYPES.put(Command.GIFT_NOTIF, GiftNotifBody.class);
        BODY_TYPES.put(Command.GIFT_RESP, GiftRespBody.class);
        BODY_TYPES.put(Command.GROUP_NOTIF, GroupNotifBody.class);
        BODY_TYPES.put(Command.P2P_NOTIF, P2PNotifBody.class);
        BODY_TYPES.put(Command.ROOM_LEAVE_NOTIF, RoomLeaveNotifBody.class);
        BODY_TYPES.put(Command.ROOM_ENTER_NOTIF, RoomEnterNotifBody.class);
        BODY_TYPES.put(Command.ROOM_ENTER_RESP, RoomEnterRespBody.class);
    }

    /**
     * 封包：body 为 null 时只有包头，否则转成 JSON
     */
    public static NbybPacket pack(byte type, Object body) {
        NbybPacket packet = new NbybPacket();
        packet.setType(type);
        // pack never compresses the JSON itself; it only sets the flag to NbybPacket.GZIP on every
        // packet it builds.
        packet.setGzip(NbybPacket.GZIP);
        if (body != null) {
            byte[] bytes = GSON.toJson(body).getBytes(CHARSET);
            packet.setBody(bytes);
            // The short cast keeps the low 16 bits: a 40000-byte body is stored as -25536, which
            // the & 0xFFFF in decode reads back as 40000. Bodies over 65535 bytes wrap here, but
            // encode refuses them because it measures the array itself.
            packet.setBodylength((short) bytes.length);
        }
        return packet;
    }

    /**
     * 一整帧（PacketReader 读出的）转成包；不足一帧时返回 null
     */
    public NbybPacket decode(ByteBuffer buffer) {
        // A null buffer and one shorter than a header are both treated as an incomplete frame.
        if (buffer == null || buffer.remaining() < HEADER_LENGTH) {
            return null;
        }
        // getShort reads big-endian, ByteBuffer's default order. The mask maps the signed short
        // onto 0..65535, so bytes 0x80 0x00 give 32768 rather than -32768.
        int length = buffer.getShort() & 0xFFFF;
        byte type = buffer.get();
        byte gzip = buffer.get();
        // A frame from PacketReader always holds exactly length body bytes after the header, so
        // for such input this check passes.
        if (buffer.remaining() < length) {
            return null;
        }
        NbybPacket packet = new NbybPacket();
        packet.setBodylength((short) length);
        packet.setType(type);
        packet.setGzip(gzip);
        // A zero length leaves the body null, which unpack treats as having no message.
        if (length > 0) {
            byte[] body = new byte[length];
            buffer.get(body);
            packet.setBody(body);
        }
        return packet;
    }

    /**
     * 包转成一整帧，backing array 恰好是整帧；包体过长时返回 null
     */
    public ByteBuffer encode(NbybPacket packet) {
        if (packet == null) {
            return null;
        }
        byte[] body = packet.getBody();
        // The length comes from the array rather than from the packet's bodylength field, so the
        // header always matches the bytes actually written.
        int length = body == null ? 0 : body.length;
        if (length > MAX_BODY_LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + length);
        // Lengths 32768..65535 become negative shorts here, but the two big-endian bytes written
        // are the same as for the unsigned value.
        buffer.putShort((short) length);
        buffer.put(packet.getType());
        buffer.put(packet.getGzip());
        if (body != null) {
            buffer.put(body);
        }
        // flip sets the limit to the bytes written and the position to 0, so the caller can send
        // the frame from its start.
        buffer.flip();
        return buffer;
    }

    /**
     * 按包类型解析包体；无包体、未知类型或 JSON 有误时返回 null
     */
    public Object unpack(NbybPacket packet) {
        if (packet == null || packet.getBody() == null) {
            return null;
        }
        Class<?> bodyType = BODY_TYPES.get(packet.getType());
        if (bodyType == null) {
            return null;
        }
        try {
            byte[] bytes = packet.getBody();
            // Only the exact value 1 triggers decompression; any other flag value means the bytes
            // are read directly as JSON text.
            if (packet.getGzip() == 1) {
                bytes = gunzip(bytes);
            }
            String json = new String(bytes, CHARSET);
            // A group notification carries a bare JSON array, which Gson cannot map onto an object
            // class. It is therefore wrapped under a msg key: [a,b] becomes {"msg":[a,b]}.
            if (packet.getType() == Command.GROUP_NOTIF) {
                json = "{\"msg\":" + json + "}";
            }
            return GSON.fromJson(json, bodyType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inflates a complete gzip stream held in memory; the output buffer grows with the data, so
     * the inflated size is not bounded by the 65535-byte frame limit.
     */
    private static byte[] gunzip(byte[] bytes) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // Copies up to 1024 bytes per read until the stream reports its end. A corrupt or
        // truncated stream throws an IOException, which unpack catches.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
