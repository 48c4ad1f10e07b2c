// Stand-in for the live IM server, a server that can't be had here: SSL over TCP on 127.0.0.1 with a test certificate
// (TestCertificate), speaking the app's live IM packets (frame: 2-byte body length, 1-byte type, 1-byte gzip flag, UTF-8
// JSON body). It takes the handshake (the token is the login session), enters rooms, passes chat, gifts, bans and
// manager changes to the others in the room, answers room info, push URL, live open/close (a closed live's recording
// joins the room's replays, which the room hears and plays) and live heartbeats. Users, coins and rooms are the
// backend stand-in's (backend.LiveEndpoints), so both answer from the same state.
package imserver;

import backend.BackendServer;
import backend.LiveEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLServerSocket;

public class ImServer {
    /** Settings the app reads: the backend's /im/server answer gives this port; the app trusts this trust store. */
    public static final String PROP_PORT = "nbyb.im.port";
    public static final String PROP_TRUST_STORE = "nbyb.im.truststore";

    // packet types, as the app's Command has them
    public static final byte HEART_BEAT_REQ = (byte) 0x80;
    public static final byte HAND_SHAKE_REQ = (byte) 0x81;
    public static final byte HAND_SHAKE_RESP = (byte) 0x7f;
    public static final byte MESSAGE_WARN = 0x01;
    public static final byte BAN_TALK_OPERATION_REQ = (byte) 0x91;
    public static final byte BAN_TALK_OPERATION_RESP = (byte) 0x6f;
    public static final byte BAN_TALK_OPERATION_NOTIF = (byte) 0x6e;
    public static final byte ROOM_MANAGER_OPERATION_REQ = (byte) 0x93;
    public static final byte ROOM_MANAGER_OPERATION_RESP = (byte) 0x6d;
    public static final byte ROOM_MANAGER_OPERATION_NOTIF = (byte) 0x6c;
    public static final byte WITHDRAW_MSG_NOTIF = (byte) 0x5a;
    public static final byte GUESS_BET_REQ = (byte) 0x9e;
    public static final byte GUESS_BET_RESP = (byte) 0x62;
    public static final byte GUESS_UPDATE_NOTIF = (byte) 0x61;
    public static final byte BIG_GIFT_NOTIF = (byte) 0x5e;
    public static final byte RECORD_LIST_NOTIF = (byte) 0x5c;
    public static final byte VIDEO_RECORD_NOTIF = (byte) 0x5f;
    public static final byte LIVE_HEART_BEAT_REQ = (byte) 0x90;
    public static final byte LIVE_HEART_BEAT_RESP = (byte) 0x70;
    public static final byte LIVE_OPEN_NOTIF = (byte) 0x75;
    public static final byte LIVE_OPEN_REQ = (byte) 0x8a;
    public static final byte LIVE_OPEN_RESP = (byte) 0x76;
    public static final byte LIVE_CLOSE_NOTIF = (byte) 0x73;
    public static final byte LIVE_CLOSE_REQ = (byte) 0x8c;
    public static final byte LIVE_CLOSE_RESP = (byte) 0x74;
    public static final byte GET_LIVE_STREAM_REQ = (byte) 0x8f;
    public static final byte GET_LIVE_STREAM_RESP = (byte) 0x71;
    public static final byte ROOM_INFO_REQ = (byte) 0x8e;
    public static final byte ROOM_INFO_RESP = (byte) 0x72;
    public static final byte ROOM_ENTER_NOTIF = (byte) 0x7c;
    public static final byte ROOM_ENTER_REQ = (byte) 0x83;
    public static final byte ROOM_LEAVE_NOTIF = (byte) 0x7b;
    public static final byte ROOM_ENTER_RESP = (byte) 0x7d;
    public static final byte GIFT_REQ = (byte) 0x88;
    public static final byte GIFT_RESP = (byte) 0x78;
    public static final byte GIFT_NOTIF = (byte) 0x77;
    public static final byte GROUP_REQ = (byte) 0x87;
    public static final byte GROUP_NOTIF = (byte) 0x79;

    /** The handshake sign: md5(token + imei + device model + device type + channel + key), the app's own key. */
    private static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";
    private static final long PUSH_URL_VALIDITY = 2 * 60 * 60 * 1000L;

    /** One packet the server got: who sent it (user id, "" for a guest), its type and body (null when empty). */
    public static final class Received {
        public final String user;
        public final byte type;
        public final JsonElement body;

        Received(String user, byte type, JsonElement body) {
            this.user = user;
            this.type = type;
            this.body = body;
        }
    }

    /** One connected app. */
    private final class Client {
        final Socket socket;
        final OutputStream out;
        /** The login session of the handshake; the user is looked up again for each packet (it may have ended). */
        String session;
        JsonObject user;
        String room;
        boolean shaken;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        String userId() {
            return user == null ? "" : user.get("id").getAsString();
        }

        synchronized void send(byte type, JsonElement body) {
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[4 + bytes.length];
            frame[0] = (byte) (bytes.length >> 8);
            frame[1] = (byte) bytes.length;
            frame[2] = type;
            frame[3] = 0;
            System.arraycopy(bytes, 0, frame, 4, bytes.length);
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }
    }

    private final BackendServer backend;
    private final SSLServerSocket serverSocket;
    private final Set<Client> clients = ConcurrentHashMap.newKeySet();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong(System.currentTimeMillis());
    /** Chat message ids of each room, for withdraw. */
    private final ConcurrentHashMap<String, Set<Long>> chatIds = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    private ImServer(BackendServer backend) throws IOException, GeneralSecurityException {
        this.backend = backend;
        serverSocket = (SSLServerSocket) TestCertificate.serverContext().getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "imserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app at it (port and trust store settings). */
    public static ImServer start(BackendServer backend) throws IOException, GeneralSecurityException {
        ImServer server = new ImServer(backend);
        System.setProperty(PROP_PORT, String.valueOf(server.port()));
        System.setProperty(PROP_TRUST_STORE, TestCertificate.trustStore().getPath());
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client client : clients) {
            close(client);
        }
        System.clearProperty(PROP_PORT);
        System.clearProperty(PROP_TRUST_STORE);
    }

    /** Every packet the server got, in order. */
    public List<Received> received() {
        return received;
    }

    /** How many packets of a type the server got. */
    public long count(byte type) {
        return received.stream().filter(r -> r.type == type).count();
    }

    /** A room operator withdraws a chat line: everyone in the room is told. */
    public boolean withdraw(String room, long messageId) {
        Set<Long> ids = chatIds.get(room);
        if (ids == null || !ids.remove(messageId)) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("i", messageId);
        toRoom(room, WITHDRAW_MSG_NOTIF, body);
        return true;
    }

    /**
     * The lecturer settles a guess of a room (in the real system from outside the app): the option wins, each stake
     * on it is paid back times its rate in 牛丸, and the room hears the guess settled (b 3) with the winning option.
     */
    public boolean settleGuess(String roomId, int guessUid, int winningOption) {
        JsonObject room = roomOrNull(roomId);
        if (room == null) {
            return false;
        }
        synchronized (room) {
            for (JsonElement element : room.has("guesses") ? room.getAsJsonArray("guesses") : new JsonArray()) {
                JsonObject guess = element.getAsJsonObject();
                if (guess.get("uid").getAsInt() != guessUid) {
                    continue;
                }
                double rate = 0;
                for (JsonElement option : guess.getAsJsonArray("guessOptions")) {
                    if (option.getAsJsonObject().get("id").getAsInt() == winningOption) {
                        rate = option.getAsJsonObject().get("rate").getAsDouble();
                    }
                    // as the app reads an option: 2 won, 3 lost
                    option.getAsJsonObject().addProperty("resultFlag", option.getAsJsonObject().get("id").getAsInt() == winningOption ? 2 : 3);
                }
                guess.addProperty("status", 3);
                guess.addProperty("winner", winningOption);
                for (JsonElement element2 : guess.has("stakes") ? guess.getAsJsonArray("stakes") : new JsonArray()) {
                    JsonObject stake = element2.getAsJsonObject();
                    JsonObject user = LiveEndpoints.userById(backend, stake.get("user").getAsString());
                    if (user != null && stake.get("option").getAsInt() == winningOption) {
                        synchronized (user) {
                            long ball = user.has("ball") ? user.get("ball").getAsLong() : 0;
                            user.addProperty("ball", ball + Math.round(stake.get("coin").getAsLong() * rate));
                        }
                    }
                }
                guessUpdate(roomId, guess, winningOption, 3);
                return true;
            }
        }
        return false;
    }

    /** How many apps are in a room now. */
    public int online(String room) {
        int count = 0;
        for (Client client : clients) {
            if (room.equals(client.room)) {
                count++;
            }
        }
        return count;
    }

    // ------------------------------------------------------------------ connections

    private void accept() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Client client = new Client(socket);
                clients.add(client);
                Thread reader = new Thread(() -> serve(client), "imserver-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serve(Client client) {
        try {
            InputStream in = client.socket.getInputStream();
            while (running) {
                byte[] header = readFully(in, 4);
                int length = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
                byte type = header[2];
                byte[] body = readFully(in, length);
                if (header[3] == 1) {
                    body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
                }
                JsonElement json = length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                client.user = client.session == null ? null : LiveEndpoints.sessionUser(backend, client.session);
                received.add(new Received(client.userId(), type, json));
                handle(client, type, json == null || json.isJsonNull() ? new JsonObject() : json.getAsJsonObject());
            }
        } catch (IOException | RuntimeException e) {
            // the app went away or sent what is no packet: the connection ends
        } finally {
            close(client);
        }
    }

    private void close(Client client) {
        if (!clients.remove(client)) {
            return;
        }
        leaveRoom(client);
        try {
            client.socket.close();
        } catch (IOException ignored) {
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int offset = 0; offset < length; ) {
            int n = in.read(bytes, offset, length - offset);
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
        }
        return bytes;
    }

    private void handle(Client client, byte type, JsonObject body) {
        if (type == HEART_BEAT_REQ) {
            return;
        }
        if (type == HAND_SHAKE_REQ) {
            handshake(client, body);
            return;
        }
        if (!client.shaken) {
            warn(client, 99, "请先握手");
            return;
        }
        switch (type) {
            case ROOM_ENTER_REQ:
                enterRoom(client, body);
                break;
            case ROOM_INFO_REQ:
                roomInfo(client, body);
                break;
            case GROUP_REQ:
                chat(client, body);
                break;
            case GIFT_REQ:
                gift(client, body);
                break;
            case BAN_TALK_OPERATION_REQ:
                banTalk(client, body);
                break;
            case ROOM_MANAGER_OPERATION_REQ:
                roomManager(client, body);
                break;
            case GUESS_BET_REQ:
                guessBet(client, body);
                break;
            case GET_LIVE_STREAM_REQ:
                pushUrl(client);
                break;
            case LIVE_OPEN_REQ:
                liveOpen(client);
                break;
            case LIVE_CLOSE_REQ:
                liveClose(client);
                break;
            case LIVE_HEART_BEAT_REQ:
                liveHeartbeat(client);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ handshake and rooms

    private void handshake(Client client, JsonObject body) {
        String token = text(body, "token");
        JsonObject info = body.has("mobileInfo") ? body.getAsJsonObject("mobileInfo") : new JsonObject();
        String sign = md5(token + text(info, "imei") + text(info, "deviceinfo") + text(body, "devicetype")
                + text(info, "cid") + SIGNATURE_KEY);
        if (!sign.equals(text(body, "sign"))) {
            warn(client, 99, "握手签名错误");
            return;
        }
        client.session = sessionId(token);
        client.user = client.session == null ? null : LiveEndpoints.sessionUser(backend, client.session);
        client.shaken = true;
        client.send(HAND_SHAKE_RESP, new JsonObject());
    }

    /** The viewer sends its cookies ("nbyb_sid=...; ..."), the pusher the session id itself. */
    private static String sessionId(String token) {
        if (token == null) {
            return null;
        }
        if (!token.contains("=")) {
            return token;
        }
        for (String part : token.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(BackendServer.SESSION_COOKIE)) {
                return pair[1];
            }
        }
        return null;
    }

    private void enterRoom(Client client, JsonObject body) {
        String roomId = text(body, "g");
        JsonObject room = roomOrNull(roomId);
        if (room == null) {
            warn(client, 99, "直播间不存在");
            return;
        }
        leaveRoom(client);
        client.room = roomId;
        JsonObject answer = new JsonObject();
        answer.addProperty("g", roomId);
        answer.addProperty("result", "1");
        client.send(ROOM_ENTER_RESP, answer);
        long online = updateOnline(room, roomId);
        JsonObject notice = new JsonObject();
        notice.addProperty("g", roomId);
        notice.addProperty("online", online);
        notice.addProperty("t", String.valueOf(System.currentTimeMillis()));
        if (client.user != null) {
            notice.add("u", userInfo(client.user, room));
        }
        toRoom(roomId, ROOM_ENTER_NOTIF, notice);
        if (client.user != null && !client.userId().equals(roomId)) {
            LiveEndpoints.visited(backend, client.user, room);
        }
    }

    private void leaveRoom(Client client) {
        String roomId = client.room;
        if (roomId == null) {
            return;
        }
        client.room = null;
        JsonObject room = roomOrNull(roomId);
        if (room == null) {
            return;
        }
        long online = updateOnline(room, roomId);
        JsonObject notice = new JsonObject();
        notice.addProperty("g", roomId);
        notice.addProperty("online", online);
        notice.addProperty("t", String.valueOf(System.currentTimeMillis()));
        if (client.user != null) {
            notice.add("u", userInfo(client.user, room));
        }
        toRoom(roomId, ROOM_LEAVE_NOTIF, notice);
    }

    private long updateOnline(JsonObject room, String roomId) {
        int online = online(roomId);
        synchronized (room) {
            room.addProperty("onlinecount", online);
            if (room.has("live")) {
                JsonObject live = room.getAsJsonObject("live");
                live.addProperty("peak", Math.max(live.get("peak").getAsLong(), online));
            }
        }
        return online;
    }

    private void roomInfo(Client client, JsonObject body) {
        String roomId = text(body, "uid");
        JsonObject room = roomOrNull(roomId);
        if (room == null) {
            warn(client, 99, "直播间不存在");
            return;
        }
        JsonObject answer;
        synchronized (room) {
            boolean live = room.has("live");
            answer = recordings(room);
            answer.addProperty("on", live);
            answer.addProperty("ron", !live && answer.getAsJsonArray("urls").size() > 0);
            answer.addProperty("uid", roomId);
            if (live) {
                answer.add("flv", flv(roomId));
                answer.addProperty("m3u8", m3u8(roomId));
            }
        }
        client.send(ROOM_INFO_RESP, answer);
    }

    /** The room's recordings as the app reads them: urls their addresses and urlInfos the rest, in the same order. */
    private static JsonObject recordings(JsonObject room) {
        JsonArray urls = new JsonArray();
        JsonArray infos = new JsonArray();
        for (JsonElement element : room.has("records") ? room.getAsJsonArray("records") : new JsonArray()) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            urls.add(record.remove("url"));
            infos.add(record);
        }
        JsonObject recordings = new JsonObject();
        recordings.add("urls", urls);
        recordings.add("urlInfos", infos);
        return recordings;
    }

    // ------------------------------------------------------------------ chat, gifts, bets

    private void chat(Client client, JsonObject body) {
        String content = text(body, "c");
        String roomId = text(body, "g");
        JsonObject room = roomOrNull(roomId);
        if (client.user == null) {
            warn(client, 1, "请登录");
            return;
        }
        if (room == null || !roomId.equals(client.room)) {
            warn(client, 99, "请先进入直播间");
            return;
        }
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        synchronized (room) {
            if (isBanned(room, client.userId())) {
                warn(client, 99, "你已被禁言");
                return;
            }
            if (room.get("onlinechatflag").getAsInt() == 1 && !room.has("live")) {
                warn(client, 99, "本房间在非直播时段禁止发言");
                return;
            }
        }
        long id = messageIds.incrementAndGet();
        chatIds.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(id);
        JsonObject message = new JsonObject();
        message.add("f", userInfo(client.user, room));
        message.addProperty("i", id);
        message.addProperty("hs", "0");
        message.addProperty("c", content);
        message.addProperty("t", String.valueOf(System.currentTimeMillis()));
        message.addProperty("g", roomId);
        message.addProperty("d", 0);
        message.add("at", body.has("at") && body.get("at").isJsonArray() ? body.get("at") : new JsonArray());
        JsonArray notice = new JsonArray();
        notice.add(message);
        toRoom(roomId, GROUP_NOTIF, notice);
    }

    /** f is the gift id, n the count, t the receiver (the lecturer), g the room. */
    private void gift(Client client, JsonObject body) {
        String roomId = text(body, "g");
        JsonObject room = roomOrNull(roomId);
        JsonObject gift = LiveEndpoints.gift(backend, text(body, "f"));
        int count = number(text(body, "n"));
        if (client.user == null) {
            giftAnswer(client, 4, "未登录");
            return;
        }
        if (room == null || gift == null || count <= 0 || !roomId.equals(client.room)) {
            giftAnswer(client, 3, "无效参数");
            return;
        }
        long price = gift.get("unitprice").getAsLong() * count;
        JsonObject user = client.user;
        synchronized (user) {
            long coin = user.has("coin") ? user.get("coin").getAsLong() : 0;
            if (coin < price) {
                giftAnswer(client, 2, "牛币不足");
                return;
            }
            user.addProperty("coin", coin - price);
        }
        JsonObject teacher = LiveEndpoints.userById(backend, roomId);
        if (teacher != null) {
            synchronized (teacher) {
                teacher.addProperty("ball", (teacher.has("ball") ? teacher.get("ball").getAsLong() : 0) + price);
            }
        }
        synchronized (room) {
            if (room.has("live")) {
                JsonObject live = room.getAsJsonObject("live");
                live.addProperty("coins", live.get("coins").getAsLong() + price);
            }
            room.addProperty("giftcoins", (room.has("giftcoins") ? room.get("giftcoins").getAsLong() : 0) + price);
            // the gift as the lecturer's earnings list it (type 4): the backend's gift records and ranks answer from it
            JsonObject sent = new JsonObject();
            sent.addProperty("type", "4");
            for (String key : new String[]{"name", "gifttype", "giftimg"}) {
                sent.add(key, gift.get(key));
            }
            sent.addProperty("num", count);
            sent.addProperty("addtcoin", price);
            sent.add("uid", user.get("id"));
            sent.add("nick", user.get("nick"));
            sent.add("level", user.get("level"));
            sent.add("avatar", userInfo(user, room).get("a"));
            sent.addProperty("createtime", now());
            if (!room.has("gifts")) {
                room.add("gifts", new JsonArray());
            }
            room.getAsJsonArray("gifts").add(sent);
            JsonObject callbiz = room.has("callbiz") ? room.getAsJsonObject("callbiz") : null;
            if (callbiz != null && text(callbiz, "gname").equals(text(gift, "id")) && count >= number(text(callbiz, "buycount"))) {
                synchronized (user) {
                    if (!user.has("boughtCallbiz")) {
                        user.add("boughtCallbiz", new JsonArray());
                    }
                    user.getAsJsonArray("boughtCallbiz").add(callbiz.get("id"));
                }
            }
        }
        giftAnswer(client, 1, "");
        long now = System.currentTimeMillis();
        JsonObject giftInfo = new JsonObject();
        // i is the gift's index, as in the big-gift notice: the app draws indexes 1 to 8 as styled danmaku
        giftInfo.addProperty("i", number(text(gift, "giftindex")));
        giftInfo.addProperty("n", text(gift, "name"));
        giftInfo.addProperty("s", text(gift, "giftimg"));
        JsonObject notice = new JsonObject();
        notice.add("f", giftInfo);
        // in a gift notice the user types are one text, and the receiver's level is text too
        JsonObject receiver = teacher != null ? userInfo(teacher, room) : roomTeacherInfo(room);
        receiver.addProperty("l", receiver.get("l").getAsString());
        receiver.addProperty("r", "4");
        JsonObject sender = userInfo(client.user, room);
        sender.addProperty("r", sender.getAsJsonArray("r").get(0).getAsString());
        notice.add("tu", receiver);
        notice.add("u", sender);
        notice.addProperty("n", count);
        notice.addProperty("t", String.valueOf(now));
        notice.addProperty("hs", "0");
        toRoom(roomId, GIFT_NOTIF, notice);
        if ("2".equals(text(gift, "renderflag"))) {
            JsonObject big = new JsonObject();
            big.addProperty("fn", text(client.user, "nick"));
            big.addProperty("f", number(text(gift, "giftindex")));
            big.addProperty("tn", text(room, "nick"));
            big.addProperty("t", String.valueOf(now));
            big.addProperty("n", count);
            for (Client other : clients) {
                if (other.room != null) {
                    other.send(BIG_GIFT_NOTIF, big);
                }
            }
        }
    }

    private static void giftAnswer(Client client, int result, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("msg", msg);
        client.send(GIFT_RESP, answer);
    }

    /** gtid is the guess (topic), opid the chosen option, tid the room, coin the stake. */
    private void guessBet(Client client, JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonObject room = roomOrNull(text(body, "tid"));
        long coin = number(text(body, "coin"));
        if (client.user == null) {
            answer.addProperty("result", 4);
            client.send(GUESS_BET_RESP, answer);
            return;
        }
        JsonObject option = null;
        JsonObject guess = null;
        if (room != null) {
            synchronized (room) {
                for (JsonElement element : room.has("guesses") ? room.getAsJsonArray("guesses") : new JsonArray()) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (text(candidate, "uid").equals(text(body, "gtid"))) {
                        for (JsonElement o : candidate.getAsJsonArray("guessOptions")) {
                            if (text(o.getAsJsonObject(), "id").equals(text(body, "opid"))) {
                                guess = candidate;
                                option = o.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        if (option == null || coin <= 0 || guess.get("status").getAsInt() != 1) {
            answer.addProperty("result", 3);
            client.send(GUESS_BET_RESP, answer);
            return;
        }
        JsonObject user = client.user;
        synchronized (user) {
            // a guess is staked in 牛丸 (the user's "ball")
            long balance = user.has("ball") ? user.get("ball").getAsLong() : 0;
            if (balance < coin) {
                answer.addProperty("result", 99);
                answer.addProperty("msg", "牛丸不足");
                client.send(GUESS_BET_RESP, answer);
                return;
            }
            user.addProperty("ball", balance - coin);
        }
        long total;
        synchronized (room) {
            option.addProperty("bettotalcoin", option.get("bettotalcoin").getAsLong() + coin);
            total = guess.get("totalcoin").getAsLong() + coin;
            guess.addProperty("totalcoin", total);
            guess.addProperty("bets", (guess.has("bets") ? guess.get("bets").getAsInt() : 0) + 1);
            // who staked what on which option: the backend's /guess/userResult answers from it
            JsonObject stake = new JsonObject();
            stake.add("user", user.get("id"));
            stake.add("option", option.get("id"));
            stake.addProperty("coin", coin);
            stake.addProperty("createtime", now());
            if (!guess.has("stakes")) {
                guess.add("stakes", new JsonArray());
            }
            guess.getAsJsonArray("stakes").add(stake);
        }
        answer.addProperty("result", 1);
        client.send(GUESS_BET_RESP, answer);
        guessUpdate(text(body, "tid"), guess, guess.get("uid").getAsInt(), 1);
    }

    /**
     * Tells the room a guess changed: gid the guess, gtids the option named, g the bets so far, b the guess's state
     * as the app reads it (1 open for bets, 3 settled with gtids the winner).
     */
    private void guessUpdate(String roomId, JsonObject guess, int gtid, int state) {
        JsonObject notice = new JsonObject();
        notice.addProperty("gid", guess.get("uid").getAsInt());
        JsonArray gtids = new JsonArray();
        gtids.add(gtid);
        notice.add("gtids", gtids);
        notice.addProperty("t", System.currentTimeMillis());
        notice.addProperty("g", guess.has("bets") ? guess.get("bets").getAsInt() : 0);
        notice.addProperty("b", state);
        toRoom(roomId, GUESS_UPDATE_NOTIF, notice);
    }

    // ------------------------------------------------------------------ room managers

    /** o "1" bans for d seconds, any other o lifts the ban; the room's lecturer and managers may. */
    private void banTalk(Client client, JsonObject body) {
        String roomId = text(body, "g");
        JsonObject room = roomOrNull(roomId);
        JsonObject target = LiveEndpoints.userById(backend, text(body, "u"));
        String result = operatorResult(client, room, roomId, target, false);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        client.send(BAN_TALK_OPERATION_RESP, answer);
        if (!"1".equals(result)) {
            return;
        }
        boolean ban = "1".equals(text(body, "o"));
        long seconds = number(text(body, "d"));
        synchronized (room) {
            if (!room.has("banned")) {
                room.add("banned", new JsonObject());
            }
            if (ban) {
                room.getAsJsonObject("banned").addProperty(text(body, "u"), System.currentTimeMillis() + seconds * 1000);
            } else {
                room.getAsJsonObject("banned").remove(text(body, "u"));
            }
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("o", ban ? "1" : "2");
        notice.addProperty("d", String.valueOf(seconds));
        JsonObject user = userInfo(target, room);
        user.addProperty("l", String.valueOf(user.get("l").getAsInt()));
        notice.add("u", user);
        notice.addProperty("t", String.valueOf(System.currentTimeMillis()));
        notice.addProperty("g", roomId);
        toRoom(roomId, BAN_TALK_OPERATION_NOTIF, notice);
    }

    /** o "1" appoints the user a room manager, "2" dismisses; only the room's lecturer may. */
    private void roomManager(Client client, JsonObject body) {
        String roomId = text(body, "g");
        JsonObject room = roomOrNull(roomId);
        JsonObject target = LiveEndpoints.userById(backend, text(body, "u"));
        String result = operatorResult(client, room, roomId, target, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        client.send(ROOM_MANAGER_OPERATION_RESP, answer);
        if (!"1".equals(result)) {
            return;
        }
        boolean appoint = "1".equals(text(body, "o"));
        synchronized (room) {
            JsonArray managers = room.has("managers") ? room.getAsJsonArray("managers") : new JsonArray();
            managers.remove(target.get("id"));
            if (appoint) {
                managers.add(target.get("id"));
            }
            room.add("managers", managers);
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("o", appoint ? "1" : "2");
        JsonObject user = userInfo(target, room);
        user.addProperty("l", String.valueOf(user.get("l").getAsInt()));
        notice.add("u", user);
        notice.addProperty("t", String.valueOf(System.currentTimeMillis()));
        notice.addProperty("g", roomId);
        toRoom(roomId, ROOM_MANAGER_OPERATION_NOTIF, notice);
    }

    /** "1" allowed, "2" not allowed, "3" bad target or room, "4" not logged in. */
    private static String operatorResult(Client client, JsonObject room, String roomId, JsonObject target, boolean lecturerOnly) {
        if (client.user == null) {
            return "4";
        }
        if (room == null || target == null) {
            return "3";
        }
        boolean lecturer = client.userId().equals(roomId);
        if (!lecturer && (lecturerOnly || !isManager(room, client.userId()))) {
            return "2";
        }
        return target.get("id").getAsString().equals(roomId) ? "2" : "1";
    }

    private static boolean isManager(JsonObject room, String userId) {
        synchronized (room) {
            return room.has("managers") && room.getAsJsonArray("managers").contains(new JsonPrimitive(userId));
        }
    }

    private static boolean isBanned(JsonObject room, String userId) {
        return room.has("banned") && room.getAsJsonObject("banned").has(userId)
                && room.getAsJsonObject("banned").get(userId).getAsLong() > System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ going live

    /** Only a lecturer (role "3") in the lecturer's own room. */
    private boolean lecturerInOwnRoom(Client client) {
        return client.user != null && client.user.getAsJsonArray("roles").contains(new JsonPrimitive("3"))
                && client.userId().equals(client.room);
    }

    private void pushUrl(Client client) {
        if (client.user == null) {
            warn(client, 1, "请登录");
            return;
        }
        if (!lecturerInOwnRoom(client)) {
            warn(client, 99, "你还不是讲师或未进入自己的直播间");
            return;
        }
        JsonObject room = roomOrNull(client.room);
        String streamId = client.room + "-" + UUID.randomUUID().toString().substring(0, 8);
        long expire = System.currentTimeMillis() + PUSH_URL_VALIDITY;
        synchronized (room) {
            JsonObject push = new JsonObject();
            push.addProperty("streamid", streamId);
            push.addProperty("expire", expire);
            room.add("push", push);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("appurl", "rtmp://127.0.0.1/live/");
        answer.addProperty("streamid", streamId);
        answer.addProperty("expire", expire);
        answer.add("flv", flv(client.room));
        answer.addProperty("m3u8", m3u8(client.room));
        client.send(GET_LIVE_STREAM_RESP, answer);
    }

    /** 1 opened; 2 no valid push URL; 3 already live; 4 not logged in; 5 not a lecturer; 6 not in the own room. */
    private void liveOpen(Client client) {
        int result;
        JsonObject room = client.room == null ? null : roomOrNull(client.room);
        if (client.user == null) {
            result = 4;
        } else if (!client.user.getAsJsonArray("roles").contains(new JsonPrimitive("3"))) {
            result = 5;
        } else if (room == null || !client.userId().equals(client.room)) {
            result = 6;
        } else {
            synchronized (room) {
                if (room.has("live")) {
                    result = 3;
                } else if (!room.has("push") || room.getAsJsonObject("push").get("expire").getAsLong() < System.currentTimeMillis()) {
                    result = 2;
                } else {
                    JsonObject live = new JsonObject();
                    live.addProperty("start", System.currentTimeMillis());
                    live.addProperty("peak", online(client.room));
                    live.addProperty("coins", 0);
                    live.add("followers", followers(client.room));
                    live.addProperty("beat", System.currentTimeMillis());
                    room.add("live", live);
                    room.addProperty("openflag", 1);
                    room.addProperty("recordflag", 1);
                    result = 1;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        client.send(LIVE_OPEN_RESP, answer);
        if (result == 1) {
            JsonObject notice = new JsonObject();
            notice.addProperty("t", System.currentTimeMillis());
            notice.addProperty("uid", Integer.parseInt(client.room));
            notice.addProperty("nick", text(client.user, "nick"));
            notice.add("flv", flv(client.room));
            notice.addProperty("m3u8", m3u8(client.room));
            notice.addProperty("imserver", "127.0.0.1:" + port());
            toRoom(client.room, LIVE_OPEN_NOTIF, notice);
        }
    }

    /** 1 closed, with the live's summary; 2 not live. */
    private void liveClose(Client client) {
        JsonObject room = client.room == null || !lecturerInOwnRoom(client) ? null : roomOrNull(client.room);
        JsonObject answer = new JsonObject();
        JsonObject live;
        if (room == null) {
            live = null;
        } else {
            synchronized (room) {
                live = room.has("live") ? room.remove("live").getAsJsonObject() : null;
                if (live != null) {
                    room.addProperty("openflag", 2);
                    room.addProperty("recordflag", 2);
                    room.addProperty("laststoptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    room.remove("push");
                    // the live's recording comes first in the room's replays
                    JsonObject record = new JsonObject();
                    record.addProperty("title", text(room, "roomtitle"));
                    record.add("cover", room.get("cover"));
                    record.add("uptime", room.get("laststoptime"));
                    record.addProperty("type", 1);
                    record.addProperty("url", "http://127.0.0.1/record/" + client.room + "-" + live.get("start").getAsLong() + ".m3u8");
                    JsonArray records = new JsonArray();
                    records.add(record);
                    records.addAll(room.has("records") ? room.getAsJsonArray("records") : new JsonArray());
                    room.add("records", records);
                }
            }
        }
        if (live == null) {
            answer.addProperty("result", 2);
            client.send(LIVE_CLOSE_RESP, answer);
            return;
        }
        // the app's summary reads: mo peak viewers, na new follows, fc coins of this live, tc all the room's gift coins
        answer.addProperty("result", 1);
        answer.addProperty("d", (System.currentTimeMillis() - live.get("start").getAsLong()) / 1000);
        answer.addProperty("mo", String.valueOf(live.get("peak").getAsLong()));
        JsonArray newFollowers = followers(client.room);
        for (JsonElement before : live.getAsJsonArray("followers")) {
            newFollowers.remove(before);
        }
        answer.addProperty("na", String.valueOf(newFollowers.size()));
        answer.addProperty("fc", String.valueOf(live.get("coins").getAsLong()));
        answer.addProperty("tc", String.valueOf(room.has("giftcoins") ? room.get("giftcoins").getAsLong() : 0));
        answer.addProperty("s", "4");
        client.send(LIVE_CLOSE_RESP, answer);
        JsonObject notice = new JsonObject();
        notice.addProperty("t", System.currentTimeMillis());
        notice.addProperty("uid", Integer.parseInt(client.room));
        notice.addProperty("nick", text(client.user, "nick"));
        toRoom(client.room, LIVE_CLOSE_NOTIF, notice);
        // the room hears its replays, now with the live's recording first, and plays them
        JsonObject recordings;
        synchronized (room) {
            recordings = recordings(room);
        }
        JsonObject list = new JsonObject();
        list.add("urls", recordings.get("urlInfos"));
        toRoom(client.room, RECORD_LIST_NOTIF, list);
        JsonObject play = new JsonObject();
        play.addProperty("o", "2");
        play.add("urls", recordings.get("urls"));
        play.addProperty("t", String.valueOf(System.currentTimeMillis()));
        play.addProperty("g", client.room);
        toRoom(client.room, VIDEO_RECORD_NOTIF, play);
    }

    /** The registered users that follow a lecturer (the follows the backend keeps on each user). */
    private JsonArray followers(String lecturer) {
        JsonArray ids = new JsonArray();
        for (JsonObject user : backend.users.values()) {
            if (user.has("follows") && user.getAsJsonArray("follows").contains(new JsonPrimitive(Integer.parseInt(lecturer)))) {
                ids.add(user.get("id"));
            }
        }
        return ids;
    }

    /** 1 live and beating, 2 not live. */
    private void liveHeartbeat(Client client) {
        JsonObject room = client.room == null ? null : roomOrNull(client.room);
        int result = 2;
        if (room != null && lecturerInOwnRoom(client)) {
            synchronized (room) {
                if (room.has("live")) {
                    room.getAsJsonObject("live").addProperty("beat", System.currentTimeMillis());
                    result = 1;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        client.send(LIVE_HEART_BEAT_RESP, answer);
    }

    // ------------------------------------------------------------------ helpers

    private void toRoom(String roomId, byte type, JsonElement body) {
        for (Client client : clients) {
            if (roomId != null && roomId.equals(client.room)) {
                client.send(type, body);
            }
        }
    }

    private static void warn(Client client, int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("level", 1);
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        client.send(MESSAGE_WARN, body);
    }

    private JsonObject roomOrNull(String roomId) {
        try {
            return LiveEndpoints.room(backend, roomId);
        } catch (BackendServer.Failure noRoom) {
            return null;
        }
    }

    /** A user as the room's packets carry one; m is "3" for the room's lecturer and "1" for its managers. */
    private static JsonObject userInfo(JsonObject user, JsonObject room) {
        String id = user.get("id").getAsString();
        boolean lecturer = id.equals(text(room, "uid"));
        boolean manager = !lecturer && isManager(room, id);
        JsonObject info = new JsonObject();
        info.addProperty("i", id);
        info.addProperty("l", number(text(user, "level")));
        info.addProperty("n", text(user, "nick"));
        info.addProperty("a", user.has("avatar") ? text(user, "avatar") : "/upload/avatar/" + id + ".png");
        JsonArray roles = new JsonArray();
        roles.add(lecturer ? "4" : manager ? "2" : "1");
        info.add("r", roles);
        if (lecturer || manager) {
            info.addProperty("m", lecturer ? "3" : "1");
        }
        return info;
    }

    /** The lecturer of a room whose lecturer has no account here. */
    private static JsonObject roomTeacherInfo(JsonObject room) {
        JsonObject info = new JsonObject();
        info.addProperty("i", text(room, "uid"));
        info.addProperty("l", text(room, "level"));
        info.addProperty("n", text(room, "nick"));
        info.addProperty("a", text(room, "avatar"));
        info.addProperty("r", "4");
        info.addProperty("m", "3");
        return info;
    }

    private static JsonArray flv(String roomId) {
        JsonArray flv = new JsonArray();
        for (String[] row : new String[][]{{"超清", "_hd"}, {"标清", "_sd"}}) {
            JsonArray quality = new JsonArray();
            quality.add(row[0]);
            quality.add("http://127.0.0.1/live/" + roomId + row[1] + ".flv");
            flv.add(quality);
        }
        return flv;
    }

    private static String m3u8(String roomId) {
        return "http://127.0.0.1/live/" + roomId + ".m3u8";
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value instanceof JsonNull ? null : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
