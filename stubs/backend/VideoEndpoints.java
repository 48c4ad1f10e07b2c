// Part of the backend stand-in: the video area (video tab, albums, video room) from data/video.json, with what users
// do kept per user: praises, favourites, scores, comments, album follows; a play asked for counts one play.
// It also answers the position lists /pstbiz/pagelist for every area: an area adds a ListSource for its own pstcodes,
// or puts a list under "pstbiz:<pstcode>" in its data file (items may carry "match": {param: value} filters).
// /dict/child answers the data file's "dict:<code>".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class VideoEndpoints {
    /** The hot videos of the video tab's 推荐 page. */
    static final String HOT_PSTCODE = "video_rem_app";

    /** The items of a position list, or null when the pstcode is not this source's. */
    interface ListSource {
        JsonArray items(String pstcode, BackendServer.Request request);
    }

    private static final Map<BackendServer, List<ListSource>> LIST_SOURCES = Collections.synchronizedMap(new WeakHashMap<>());

    static void addListSource(BackendServer server, ListSource source) {
        LIST_SOURCES.computeIfAbsent(server, s -> new CopyOnWriteArrayList<>()).add(source);
    }

    private final BackendServer server;
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> albums = new LinkedHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** "uid:id" of what each user praised, favoured, scored and followed. */
    private final Set<String> praised = ConcurrentHashMap.newKeySet();
    private final Set<String> favoured = ConcurrentHashMap.newKeySet();
    private final Set<String> scored = ConcurrentHashMap.newKeySet();
    private final Set<String> follows = ConcurrentHashMap.newKeySet();

    private VideoEndpoints(BackendServer server) {
        this.server = server;
        for (JsonElement v : server.data("videos").getAsJsonArray()) {
            videos.put(v.getAsJsonObject().get("id").getAsInt(), v.getAsJsonObject());
        }
        for (JsonElement a : server.data("albums").getAsJsonArray()) {
            albums.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
        }
        for (JsonElement c : server.data("videoComments").getAsJsonArray()) {
            comments.add(c.getAsJsonObject());
        }
    }

    static void register(BackendServer server) {
        VideoEndpoints area = new VideoEndpoints(server);
        server.register("/pstbiz/pagelist", area::positionPage);
        server.register("/dict/child", request -> {
            JsonElement dict = server.data("dict:" + request.param("code"));
            return dict != null ? dict : new JsonArray();
        });
        addListSource(server, area::videoList);
        server.register("/nmvideo/videoType", request -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : server.data("videoTypes").getAsJsonArray()) {
                if (type.getAsJsonObject().get("category").getAsString().equals(request.param("category"))) {
                    types.add(type);
                }
            }
            return types;
        });
        server.register("/nmvideo/vtRemPage", area::recommendPage);
        server.register("/nmvideo/videoInfo", request -> copy(area.video(request), "id", "aid", "title", "cover", "typename", "descr", "uptime"));
        server.register("/nmvideo/videoData", request -> area.videoData(area.video(request)));
        server.register("/nmvideo/videoUser", request -> {
            String key = request.user().get("id").getAsString() + ":" + area.video(request).get("id").getAsInt();
            JsonObject flags = new JsonObject();
            flags.addProperty("praisedflag", area.praised.contains(key) ? 1 : 2);
            flags.addProperty("favoriteflag", area.favoured.contains(key) ? 1 : 2);
            flags.addProperty("scoreflag", area.scored.contains(key) ? 1 : 2);
            return flags;
        });
        // asking for the address is a play, which a logged-in user's watch history keeps
        server.register("/nmvideo/playUrl", request -> {
            JsonObject video = area.video(request);
            add(video, "playcount", 1);
            JsonObject user = LiveEndpoints.optionalUser(request);
            if (user != null) {
                SearchEndpoints.UserCentre.watched(server, user, "2", video);
            }
            return new JsonPrimitive(server.url() + "/video/" + video.get("id").getAsInt() + ".m3u8");
        });
        server.register("/nmvideo/cmList", request -> {
            int vid = area.video(request).get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (int i = area.comments.size() - 1; i >= 0; i--) {
                JsonObject comment = area.comments.get(i);
                if (comment.get("vid").getAsInt() == vid) {
                    list.add(area.withUser(comment));
                }
            }
            JsonObject all = new JsonObject();
            all.add("list", list);
            return Paging.page(all, request);
        });
        server.register("/nmvideo/operator", area::operate);
        server.register("/nmvideo/albumInfo", request -> copy(area.album(request), "id", "uid", "name", "logo", "authflag", "listpstcode"));
        server.register("/nmvideo/albumData", request -> {
            JsonObject album = area.album(request);
            int aid = album.get("id").getAsInt();
            long plays = 0;
            int count = 0;
            for (JsonObject video : area.videos.values()) {
                if (video.get("aid").getAsInt() == aid) {
                    plays += video.get("playcount").getAsLong();
                    count++;
                }
            }
            long fans = album.get("fanscount").getAsLong();
            for (String follow : area.follows) {
                if (follow.endsWith(":" + aid)) {
                    fans++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("playcount", plays);
            data.addProperty("videocount", count);
            data.addProperty("fanscount", fans);
            return data;
        });
        server.register("/nmvideo/albumUser", request -> {
            String key = request.user().get("id").getAsString() + ":" + area.album(request).get("id").getAsInt();
            JsonObject status = new JsonObject();
            status.addProperty("status", area.follows.contains(key) ? 1 : 2);
            return status;
        });
    }

    // ---- position lists ----

    private Object positionPage(BackendServer.Request request) {
        String pstcode = request.param("pstcode");
        JsonArray items = null;
        for (ListSource source : LIST_SOURCES.getOrDefault(server, Collections.emptyList())) {
            items = source.items(pstcode, request);
            if (items != null) {
                break;
            }
        }
        if (items == null) {
            items = new JsonArray();
            JsonElement listed = server.data("pstbiz:" + pstcode);
            if (listed != null) {
                for (JsonElement item : listed.getAsJsonArray()) {
                    if (matches(item.getAsJsonObject(), request)) {
                        items.add(item);
                    }
                }
            }
        }
        JsonObject all = new JsonObject();
        all.add("list", sortedBy(items, request.param("orderField")));
        return Paging.page(all, request);
    }

    /** An item's "match" filters hold when the request sends no such parameter or the same value. */
    private static boolean matches(JsonObject item, BackendServer.Request request) {
        if (!item.has("match")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> filter : item.getAsJsonObject("match").entrySet()) {
            String sent = request.param(filter.getKey());
            if (!sent.isEmpty() && !sent.equals(filter.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** Highest first by the field orderField names; the list as it is when its items have no such field. */
    static JsonArray sortedBy(JsonArray items, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
        if (!field.isEmpty() && list.stream().allMatch(item -> item.has(field))) {
            Comparator<JsonObject> order = (a, b) -> {
                JsonPrimitive x = a.getAsJsonPrimitive(field);
                JsonPrimitive y = b.getAsJsonPrimitive(field);
                return x.isNumber() && y.isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareTo(y.getAsString());
            };
            list.sort(order.reversed());
        }
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /** The hot list, a video type's list (pstcode of the type) and an album's list (topicId = album id). */
    private JsonArray videoList(String pstcode, BackendServer.Request request) {
        String typeCode = null;
        for (JsonElement type : server.data("videoTypes").getAsJsonArray()) {
            if (type.getAsJsonObject().get("pstcode").getAsString().equals(pstcode)) {
                typeCode = type.getAsJsonObject().get("code").getAsString();
            }
        }
        boolean albumList = false;
        for (JsonObject album : albums.values()) {
            albumList |= album.get("listpstcode").getAsString().equals(pstcode);
        }
        if (!HOT_PSTCODE.equals(pstcode) && typeCode == null && !albumList) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonObject video : videos.values()) {
            boolean listed = HOT_PSTCODE.equals(pstcode) ? video.get("hot").getAsBoolean()
                    : typeCode != null ? video.get("typecode").getAsString().equals(typeCode)
                    : request.param("topicId").isEmpty() || video.get("aid").getAsString().equals(request.param("topicId"));
            if (listed && (request.param("type").isEmpty() || video.get("typecode").getAsString().equals(request.param("type")))) {
                items.add(positionItem(video));
            }
        }
        return HOT_PSTCODE.equals(pstcode) ? sortedBy(items, "playcount") : sortedBy(items, "bizTime");
    }

    private JsonObject positionItem(JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("bizInt", video.get("id").getAsInt());
        item.addProperty("bizTitle", video.get("title").getAsString());
        item.addProperty("bizImgSrc", video.get("cover").getAsString());
        item.addProperty("bizTime", video.get("uptime").getAsString());
        item.addProperty("bizTypeCode", video.get("typecode").getAsString());
        item.addProperty("bizTypeName", video.get("typename").getAsString());
        item.addProperty("nick", albums.get(video.get("aid").getAsInt()).get("name").getAsString());
        item.addProperty("playcount", video.get("playcount").getAsLong());
        item.addProperty("favoritecount", video.get("favoritecount").getAsLong());
        item.addProperty("commentcount", commentCount(video.get("id").getAsInt()));
        item.addProperty("rating", rating(video));
        item.addProperty("pstflag", video.get("hot").getAsBoolean());
        return item;
    }

    /** 为你推荐: one group per video type (or only the type sent), each with one page of its videos. */
    private Object recommendPage(BackendServer.Request request) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : server.data("videoTypes").getAsJsonArray()) {
            JsonObject type = element.getAsJsonObject();
            String code = type.get("code").getAsString();
            if (!request.param("type").isEmpty() && !request.param("type").equals(code)) {
                continue;
            }
            JsonArray videosOfType = new JsonArray();
            for (JsonObject video : videos.values()) {
                if (video.get("typecode").getAsString().equals(code)) {
                    videosOfType.add(positionItem(video));
                }
            }
            JsonObject all = new JsonObject();
            all.add("list", sortedBy(videosOfType, "playcount"));
            JsonObject group = new JsonObject();
            group.addProperty("code", code);
            group.addProperty("name", type.get("name").getAsString());
            group.add("list", Paging.page(all, request).get("list"));
            groups.add(group);
        }
        JsonObject page = new JsonObject();
        page.add("list", groups);
        return page;
    }

    // ---- video room ----

    private JsonObject video(BackendServer.Request request) throws BackendServer.Failure {
        JsonObject video = videos.get(request.intParam("videoId", -1));
        if (video == null) {
            throw new BackendServer.Failure("视频不存在");
        }
        return video;
    }

    private JsonObject album(BackendServer.Request request) throws BackendServer.Failure {
        JsonObject album = albums.get(request.intParam("aid", -1));
        if (album == null) {
            throw new BackendServer.Failure("专辑不存在");
        }
        return album;
    }

    private JsonObject videoData(JsonObject video) {
        JsonObject data = copy(video, "playcount", "favoritecount", "praisedcount");
        data.addProperty("rating", rating(video));
        return data;
    }

    /** The average score (out of 10), one decimal. */
    private static double rating(JsonObject video) {
        int count = video.get("scorecount").getAsInt();
        return count == 0 ? 0 : Math.round(video.get("scoresum").getAsDouble() * 10 / count) / 10.0;
    }

    private int commentCount(int vid) {
        return (int) comments.stream().filter(c -> c.get("vid").getAsInt() == vid).count();
    }

    /** A comment with its writer's nick, level and avatar. */
    private JsonObject withUser(JsonObject comment) {
        JsonObject shown = comment.deepCopy();
        JsonObject user = userById(comment.get("uid").getAsString());
        if (user != null) {
            shown.addProperty("nick", user.get("nick").getAsString());
            shown.addProperty("level", user.get("level").getAsInt());
        }
        if (!shown.has("avatar")) {
            shown.addProperty("avatar", "/upload/avatar/" + comment.get("uid").getAsString() + ".png");
        }
        return shown;
    }

    private JsonObject userById(String id) {
        for (JsonObject user : server.users.values()) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** type 1/2 praise and cancel, 3/4 favourite and cancel, 5 score (content), 6 comment (replyContent, toUid), 7/8 follow and unfollow the album aid. */
    private Object operate(BackendServer.Request request) throws BackendServer.Failure {
        JsonObject user = request.user();
        String uid = user.get("id").getAsString();
        int type = request.intParam("type", 0);
        switch (type) {
            case 1:
            case 2:
                toggle(praised, uid + ":" + video(request).get("id").getAsInt(), type == 1, video(request), "praisedcount",
                        "已经点过赞了", "还没有点赞");
                break;
            case 3:
            case 4:
                toggle(favoured, uid + ":" + video(request).get("id").getAsInt(), type == 3, video(request), "favoritecount",
                        "已经收藏过了", "还没有收藏");
                break;
            case 5: {
                JsonObject video = video(request);
                int score;
                try {
                    score = (int) Math.round(Double.parseDouble(request.param("content")));
                } catch (NumberFormatException e) {
                    score = 0;
                }
                if (score < 1 || score > 10) {
                    throw new BackendServer.Failure("请选择评分");
                }
                if (!scored.add(uid + ":" + video.get("id").getAsInt())) {
                    throw new BackendServer.Failure("您已经评过分了");
                }
                add(video, "scoresum", score);
                add(video, "scorecount", 1);
                break;
            }
            case 6: {
                JsonObject video = video(request);
                String text = request.param("replyContent").trim();
                if (text.isEmpty()) {
                    throw new BackendServer.Failure("评论内容不能为空");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", comments.size() + 1);
                comment.addProperty("uid", uid);
                comment.addProperty("vid", video.get("id").getAsInt());
                comment.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comment.addProperty("comment", text);
                JsonObject to = request.param("toUid").isEmpty() ? null : userById(request.param("toUid"));
                if (to == null && !request.param("toUid").isEmpty()) {
                    for (JsonObject other : comments) {
                        if (other.get("uid").getAsString().equals(request.param("toUid")) && other.has("nick")) {
                            comment.addProperty("tonick", other.get("nick").getAsString());
                        }
                    }
                } else if (to != null) {
                    comment.addProperty("tonick", to.get("nick").getAsString());
                }
                comments.add(comment);
                break;
            }
            case 7:
            case 8: {
                String key = uid + ":" + album(request).get("id").getAsInt();
                if (type == 7 ? !follows.add(key) : !follows.remove(key)) {
                    throw new BackendServer.Failure(type == 7 ? "已经关注了" : "还没有关注");
                }
                break;
            }
            default:
                throw new BackendServer.Failure("未知操作");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("operator", type);
        return answer;
    }

    private static void toggle(Set<String> set, String key, boolean on, JsonObject video, String counter, String already,
                               String notYet) throws BackendServer.Failure {
        if (on ? !set.add(key) : !set.remove(key)) {
            throw new BackendServer.Failure(on ? already : notYet);
        }
        add(video, counter, on ? 1 : -1);
    }

    private static void add(JsonObject object, String key, long delta) {
        object.addProperty(key, object.get(key).getAsLong() + delta);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }
}
