// Stand-in for the TaoIM group-chat server, a host these machines lack. Plain TCP on 127.0.0.1 speaking the
// client's frames ([type: 1 byte][gzip: 1 byte][length: 4 bytes][UTF-8 JSON body], see the app's PacketEncoder):
// it checks the handshake's token (one the backend stand-in gave the user at login) and sign (reply type 127, or a
// MESSAGE_WARN and a close), enters a member into a room (reply 125), answers room info from the room's members
// (reply 114), passes each group message to the others in the room (type 121), answers a ping with an ack,
// takes heartbeats and acks silently and closes on a close packet.
package taoim;

import backend.BackendServer;
import backend.LiveEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

public class TaoImServer {

    public static final byte HEARTBEAT = (byte) 0x80;
    public static final byte HANDSHAKE_REQ = (byte) 0x81;
    public static final byte HANDSHAKE_RESP = (byte) 0x7f;
    public static final byte MESSAGE_WARN = 0x01;
    public static final byte ROOM_ENTER_REQ = (byte) 0x83;
    public static final byte ROOM_ENTER_RESP = (byte) 0x7d;
    public static final byte ROOM_INFO_REQ = (byte) 0x8e;
    public static final byte ROOM_INFO_RESP = (byte) 0x72;
    public static final byte GROUP_REQ = (byte) 0x87;
    public static final byte GROUP_NOTIF = (byte) 0x79;
    public static final byte PING = (byte) -116;
    public static final byte ACK = (byte) -112;
    public static final byte CLOSE = (byte) -113;
    /** The suffix the app's handshake sign ends with (its SignConstants), and the app's device type. */
    public static final String SIGN_SUFFIX = "YOUR_SIGN_SUFFIX";
    public static final int DEVICE_TYPE = 2;

    /** One frame a member sent, as the server read it. */
    public static class Received {
        public final String member;
        public final byte type;
        public final JsonObject body;

        Received(String member, byte type, JsonObject body) {
            this.member = member;
            this.type = type;
            this.body = body;
        }
    }

    private final ServerSocket serverSocket;
    private final BackendServer backend;
    private final List<Member> members = new CopyOnWriteArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    /**
     * @param backend the backend stand-in whose login tokens the handshake takes and whose users' nicks show
     */
    public TaoImServer(int port, BackendServer backend) throws IOException {
        this.backend = backend;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "taoim-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static TaoImServer start(int port, BackendServer backend) throws IOException {
        return new TaoImServer(port, backend);
    }

    /** host:port, as the app's setting nbyb.taoim.server takes it. */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Every frame the members sent, in order. */
    public List<Received> received() {
        return received;
    }

    /** The ids of the members now in a room. */
    public List<String> inRoom(String room) {
        List<String> ids = new CopyOnWriteArrayList<>();
        for (Member member : members) {
            if (room.equals(member.room)) {
                ids.add(member.id);
            }
        }
        return ids;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        for (Member member : members) {
            member.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Member member = new Member(serverSocket.accept());
                members.add(member);
                Thread reader = new Thread(member::readLoop, "taoim-member");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** md5 of token, imei, device model, device type, user id and the suffix, as the app signs its handshake. */
    static String sign(String token, String imei, String model, String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((token + imei + model + DEVICE_TYPE + userId + SIGN_SUFFIX)
                    .getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private class Member {
        private final Socket socket;
        private final DataOutputStream out;
        private volatile String id;
        private volatile String room;

        Member(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int type = in.read();
                    if (type < 0) {
                        break;
                    }
                    byte gzip = in.readByte();
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    if (gzip == 1) {
                        bytes = gunzip(bytes);
                    }
                    JsonObject body = bytes.length == 0 ? null
                            : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                    received.add(new Received(id, (byte) type, body));
                    if (!handle((byte) type, body)) {
                        break;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the member went away or sent a broken frame
            } finally {
                close();
            }
        }

        /** @return false to close the connection */
        private boolean handle(byte type, JsonObject body) throws IOException {
            if (type == HANDSHAKE_REQ) {
                return handshake(body);
            }
            if (type == CLOSE) {
                return false;
            }
            if (type == PING) {
                send(ACK, null);
            } else if (id == null && type != HEARTBEAT && type != ACK) {
                warn(4, "请先握手");
            } else if (type == ROOM_ENTER_REQ) {
                room = text(body, "g");
                JsonObject answer = new JsonObject();
                answer.addProperty("g", room);
                answer.addProperty("result", "1");
                send(ROOM_ENTER_RESP, answer);
            } else if (type == GROUP_REQ) {
                group(body);
            } else if (type == ROOM_INFO_REQ) {
                // uid is the room; on while a member is in it
                String room = text(body, "uid");
                JsonObject answer = new JsonObject();
                answer.addProperty("uid", room);
                answer.addProperty("on", room != null && !inRoom(room).isEmpty());
                send(ROOM_INFO_RESP, answer);
            }
            return true;
        }

        private boolean handshake(JsonObject body) throws IOException {
            JsonObject info = body == null ? null : body.getAsJsonObject("mobileInfo");
            String token = text(body, "token");
            String userId = text(info, "cid");
            JsonObject user = token == null ? null : backend.tokens.get(token);
            if (user == null || !user.get("id").getAsString().equals(userId)) {
                warn(1, "token 错误");
                return false;
            }
            if (!sign(token, text(info, "imei"), text(info, "deviceinfo"), userId).equals(text(body, "sign"))) {
                warn(1, "签名错误");
                return false;
            }
            id = userId;
            send(HANDSHAKE_RESP, new JsonObject());
            return true;
        }

        /** A group request carries the text in c and the room in g; the others in that room get it as a notif. */
        private void group(JsonObject body) throws IOException {
            String group = text(body, "g");
            if (group == null || !group.equals(room)) {
                warn(3, "未进入该群");
                return;
            }
            JsonObject from = new JsonObject();
            from.addProperty("i", id);
            from.addProperty("n", text(LiveEndpoints.userById(backend, id), "nick"));
            JsonObject msg = new JsonObject();
            msg.add("f", from);
            msg.addProperty("i", messageIds.incrementAndGet());
            msg.addProperty("c", text(body, "c"));
            msg.addProperty("t", String.valueOf(System.currentTimeMillis()));
            msg.addProperty("g", group);
            JsonArray list = new JsonArray();
            list.add(msg);
            JsonObject notif = new JsonObject();
            notif.add("msg", list);
            for (Member other : members) {
                if (other != this && group.equals(other.room)) {
                    other.send(GROUP_NOTIF, notif);
                }
            }
        }

        private void warn(int level, String message) throws IOException {
            JsonObject warn = new JsonObject();
            warn.addProperty("level", level);
            warn.addProperty("code", level);
            warn.addProperty("msg", message);
            send(MESSAGE_WARN, warn);
        }

        synchronized void send(byte type, JsonObject body) throws IOException {
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            out.writeByte(type);
            out.writeByte(0);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }

        void close() {
            members.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (EOFException e) {
            throw new IOException("broken gzip body", e);
        }
    }

    /** Runs the stand-in on its own, with a backend stand-in to log in at: java taoim.TaoImServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = BackendServer.start(0);
        TaoImServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360, backend);
        System.out.println("TaoIM stand-in at " + server.address() + ", backend stand-in at " + backend.url());
    }
}
