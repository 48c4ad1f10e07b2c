// Part of the backend stand-in: the live area's endpoints (room info, treasure box, gifts, guesses, contribution
// ranks). The rooms are kept here per server: the live IM stand-in (stubs/imserver) reads and changes the same room
// (live open/close, viewers, managers, bans, gifts) through the public helpers below.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveEndpoints {
    /** Room state (from data "liveRooms", then changed by the IM stand-in) of each running server, by lecturer uid. */
    private static final Map<BackendServer, Map<String, JsonObject>> ROOMS = Collections.synchronizedMap(new WeakHashMap<>());
    /** Fields of a room that are the stand-in's own and not part of the app's room_roomInfo. */
    private static final String[] PRIVATE_FIELDS = {"managers", "records", "callbiz", "guesses", "banned", "live", "gifts"};

    private LiveEndpoints() {
    }

    static void register(BackendServer server) {
        Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
        for (JsonElement room : server.data("liveRooms").getAsJsonArray()) {
            rooms.put(room.getAsJsonObject().get("uid").getAsString(), room.getAsJsonObject());
        }
        ROOMS.put(server, rooms);
        server.register("/room/roomInfo", request -> {
            JsonObject room = room(server, request.param("roomId"));
            synchronized (room) {
                JsonObject info = room.deepCopy();
                for (String field : PRIVATE_FIELDS) {
                    info.remove(field);
                }
                return info;
            }
        });
        // the treasure box of the room; the user's buy state is kept on the user
        server.register("/callbiz/info", request -> {
            JsonObject room = room(server, request.param("roomId"));
            JsonObject answer = new JsonObject();
            if (room.has("callbiz")) {
                JsonObject info = room.getAsJsonObject("callbiz").deepCopy();
                JsonObject user = optionalUser(request);
                boolean bought = user != null && user.has("boughtCallbiz")
                        && user.getAsJsonArray("boughtCallbiz").contains(info.get("id"));
                info.addProperty("userbuystatus", bought ? 1 : 0);
                info.addProperty("nowtime", String.valueOf(System.currentTimeMillis()));
                answer.add("info", info);
            }
            return answer;
        });
        // a user's standing in a room: joinType 3 its lecturer, 1 a room manager, 2 a viewer; gagFlag while banned
        server.register("/room/getUserStatOfRoom", request -> {
            request.user();
            JsonObject room = room(server, request.param("roomId"));
            JsonObject user = userById(server, request.param("userId"));
            if (user == null) {
                throw new BackendServer.Failure("用户不存在");
            }
            String id = user.get("id").getAsString();
            JsonObject stat = new JsonObject();
            stat.addProperty("uid", Integer.parseInt(id));
            stat.addProperty("tid", room.get("uid").getAsInt());
            stat.addProperty("nick", user.get("nick").getAsString());
            stat.addProperty("level", Integer.parseInt(user.get("level").getAsString()));
            stat.add("avatar", user.get("avatar"));
            synchronized (room) {
                boolean lecturer = id.equals(room.get("uid").getAsString());
                boolean manager = room.has("managers") && room.getAsJsonArray("managers").contains(new JsonPrimitive(id));
                stat.addProperty("joinType", lecturer ? 3 : manager ? 1 : 2);
                stat.addProperty("gagFlag", room.has("banned") && room.getAsJsonObject("banned").has(id)
                        && room.getAsJsonObject("banned").get(id).getAsLong() > System.currentTimeMillis());
            }
            stat.addProperty("joinFlag", true);
            stat.addProperty("init", true);
            return stat;
        });
        // the lecturer's video album (the video area's data) for the room's recommend tab: aid is the lecturer's uid
        server.register("/nmvideo/tAlbum", request -> {
            for (JsonElement album : server.data("albums").getAsJsonArray()) {
                if (album.getAsJsonObject().get("uid").getAsString().equals(request.param("aid"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("id", album.getAsJsonObject().get("id"));
                    answer.add("playpstcode", album.getAsJsonObject().get("listpstcode"));
                    return answer;
                }
            }
            throw new BackendServer.Failure("该讲师暂无视频专辑");
        });
        server.register("/guess/info", request -> {
            JsonObject room = room(server, request.param("roomId"));
            synchronized (room) {
                return room.has("guesses") ? room.getAsJsonArray("guesses").deepCopy() : new JsonArray();
            }
        });
        // the user's results in a settled guess: one row per stake, won or lost against the winning option
        server.register("/guess/userResult", request -> {
            JsonObject user = request.user();
            JsonArray results = new JsonArray();
            for (JsonObject room : ROOMS.get(server).values()) {
                synchronized (room) {
                    for (JsonElement element : room.has("guesses") ? room.getAsJsonArray("guesses") : new JsonArray()) {
                        JsonObject guess = element.getAsJsonObject();
                        if (!guess.get("uid").getAsString().equals(request.param("gid")) || !guess.has("winner")) {
                            continue;
                        }
                        JsonObject winner = null;
                        for (JsonElement option : guess.getAsJsonArray("guessOptions")) {
                            if (option.getAsJsonObject().get("id").equals(guess.get("winner"))) {
                                winner = option.getAsJsonObject();
                            }
                        }
                        for (JsonElement element2 : guess.has("stakes") ? guess.getAsJsonArray("stakes") : new JsonArray()) {
                            JsonObject stake = element2.getAsJsonObject();
                            if (!stake.get("user").equals(user.get("id")) || winner == null) {
                                continue;
                            }
                            long coin = stake.get("coin").getAsLong();
                            double rate = winner.get("rate").getAsDouble();
                            JsonObject row = new JsonObject();
                            row.add("uid", guess.get("uid"));
                            row.add("title", guess.get("title"));
                            row.add("status", guess.get("status"));
                            row.add("content", winner.get("content"));
                            row.addProperty("winrate", rate);
                            row.addProperty("wincoin", stake.get("option").equals(winner.get("id")) ? coin * rate - coin : -coin);
                            results.add(row);
                        }
                    }
                }
            }
            return results;
        });
    }

    static JsonObject optionalUser(BackendServer.Request request) {
        try {
            return request.user();
        } catch (BackendServer.Failure notLoggedIn) {
            return null;
        }
    }

    /** Every room of the server (the areas that list what happened in the rooms read them). */
    static Collection<JsonObject> rooms(BackendServer server) {
        return ROOMS.get(server).values();
    }

    /** A logged-in user entered a room (the IM stand-in's room entry): the room goes first in the user's watch history. */
    public static void visited(BackendServer server, JsonObject user, JsonObject room) {
        SearchEndpoints.UserCentre.watched(server, user, "1", room);
    }

    /** The room of a lecturer, or a Failure the app shows. */
    public static JsonObject room(BackendServer server, String uid) throws BackendServer.Failure {
        Map<String, JsonObject> rooms = ROOMS.get(server);
        JsonObject room = rooms == null || uid == null ? null : rooms.get(uid);
        if (room == null) {
            throw new BackendServer.Failure("直播间不存在");
        }
        return room;
    }

    /** The user of a login session (the nbyb_sid cookie's value), or null. */
    public static JsonObject sessionUser(BackendServer server, String sessionId) {
        return sessionId == null ? null : server.sessions.get(sessionId);
    }

    /** A registered user by id, or null. */
    public static JsonObject userById(BackendServer server, String id) {
        for (JsonObject user : server.users.values()) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The gift of the data file's gift list with this id, or null. */
    public static JsonObject gift(BackendServer server, String id) {
        for (JsonElement gift : server.data("/gift/list").getAsJsonArray()) {
            if (gift.getAsJsonObject().get("id").getAsString().equals(id)) {
                return gift.getAsJsonObject();
            }
        }
        return null;
    }
}
