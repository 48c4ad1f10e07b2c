// Part of the backend stand-in: the search area's endpoints (data/search.json), and below them, apart, the user
// centre's (data/usercentre.json): profile, sign-in, assets summary, feedback, watch history, favourites and live
// reminds. Hot words and the recommendation positions (pstbiz:<pstcode>) answer from the data alone.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class SearchEndpoints {
    /** /search/search type: the kinds searched ("88" all of them). */
    private static final String[][] KINDS = {{"lives", "1"}, {"videos", "8"}, {"mediaowners", "12"}};
    /** The fields a keyword is looked for in, per kind. */
    private static final String[] MATCHED = {"bizTitle", "nick", "bizParentName", "bizTypeName", "bizSubHead", "mediaLabelName"};

    private SearchEndpoints() {
    }

    static void register(BackendServer server) {
        JsonObject pool = server.data("search").getAsJsonObject();
        // one page of each kind asked for, of the entries that hold the keyword
        server.register("/search/search", request -> {
            String keywords = request.param("keywords").trim();
            if (keywords.isEmpty()) {
                throw new BackendServer.Failure("请输入搜索内容");
            }
            String type = request.param("type");
            JsonObject answer = new JsonObject();
            int found = 0;
            for (String[] kind : KINDS) {
                if (!"88".equals(type) && !kind[1].equals(type)) {
                    continue;
                }
                JsonArray hits = new JsonArray();
                for (JsonElement entry : pool.getAsJsonArray(kind[0])) {
                    if (holds(entry.getAsJsonObject(), keywords)) {
                        hits.add(entry);
                    }
                }
                JsonObject all = new JsonObject();
                all.add("list", hits);
                answer.add(kind[0], Paging.page(all, request));
                found += hits.size();
            }
            answer.addProperty("searchResultNum", found);
            return answer;
        });
        UserCentre.register(server);
    }

    private static boolean holds(JsonObject entry, String keywords) {
        for (String field : MATCHED) {
            if (entry.has(field) && entry.get(field).getAsString().toLowerCase().contains(keywords.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------------------
    // The user centre. Each user's state lives on the user object (kept for the server's life) and starts from
    // data/usercentre.json: "profile", "signDays" (yyyyMMdd), "history" (by type), "feedbacks", "reminds"
    // (teacher uid -> remind flag) and "remindflag" (the global switch). Favourites are the video area's, coins, balls and coupons the assets'.
    // Plays (the video area's) and room entries (the live IM stand-in's) put the video or live first in the history.
    // ---------------------------------------------------------------------------------------------------------
    static final class UserCentre {
        private static final Pattern NICK = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}$");
        private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

        private final JsonObject data;
        private final JsonArray areas;

        private UserCentre(BackendServer server) {
            data = server.data("usercentre").getAsJsonObject();
            areas = server.data("/sys/area").getAsJsonArray();
        }

        static void register(BackendServer server) {
            UserCentre centre = new UserCentre(server);
            // profile
            server.register("/user/curr", request -> {
                JsonObject user = request.user();
                JsonObject curr = copy(user, "id", "loginname", "nick", "invitecode", "avatar", "level", "roomnum", "roles",
                        "createtime");
                curr.addProperty("srcnick", text(user, "nick"));
                curr.addProperty("remindflag", user.has("remindflag") ? text(user, "remindflag") : "1");
                return curr;
            });
            server.register("/user/info", request -> {
                JsonObject user = request.user();
                JsonObject info = copy(user, "id", "loginname", "nick", "avatar", "phone", "createtime");
                info.addProperty("uid", text(user, "id"));
                JsonObject profile = centre.profile(user);
                for (Map.Entry<String, JsonElement> field : profile.entrySet()) {
                    info.add(field.getKey(), field.getValue());
                }
                JsonArray areas = centre.areaNames(text(profile, "area"));
                info.add("areas", areas.size() == 0 ? JsonNull.INSTANCE : areas);
                for (String dict : new String[]{"industry", "position", "income"}) {
                    JsonObject entry = dictEntry(server, dict, text(profile, dict));
                    info.addProperty(dict + "Name", entry == null ? null : text(entry, "name"));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("state", "1");
                answer.add("userinfo", info);
                return answer;
            });
            server.register("/user/update", request -> centre.update(server, request.user(), request.param("field"),
                    request.param("value").trim()));
            server.register("/sys/area", request -> centre.areas);
            // daily sign-in: the last three days and today, the total, and the reward of today's sign
            server.register("/user/getSign", request -> {
                JsonObject answer = new JsonObject();
                answer.addProperty("period", day(0));
                answer.addProperty("status", centre.signDays(request.user()).contains(new JsonPrimitive(day(0))) ? 1 : 0);
                return answer;
            });
            server.register("/user/signList", request -> {
                JsonArray signed = centre.signDays(request.user());
                JsonArray list = new JsonArray();
                for (int ago = 3; ago >= 0; ago--) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("period", day(-ago));
                    entry.addProperty("status", signed.contains(new JsonPrimitive(day(-ago))) ? 1 : 2);
                    list.add(entry);
                }
                JsonObject count = new JsonObject();
                count.addProperty("signcount", signed.size());
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                answer.add("count", count);
                return answer;
            });
            server.register("/user/sign", request -> {
                JsonObject user = request.user();
                JsonArray signed = centre.signDays(user);
                if (signed.contains(new JsonPrimitive(day(0)))) {
                    throw new BackendServer.Failure("今日已签到");
                }
                signed.add(day(0));
                JsonObject reward = centre.data.getAsJsonObject("signReward");
                user.addProperty("ball", number(user, "ball") + number(reward, "addfreecoin"));
                user.addProperty("exp", number(user, "exp") + number(reward, "addexp"));
                JsonObject answer = reward.deepCopy();
                answer.addProperty("uid", text(user, "id"));
                answer.addProperty("period", day(0));
                answer.addProperty("status", "1");
                return answer;
            });
            // feedback
            server.register("/sys/feedback", request -> {
                JsonObject user = request.user();
                if (request.param("content").trim().isEmpty()) {
                    throw new BackendServer.Failure("请填写你的反馈建议");
                }
                if (!request.param("phone").matches("1\\d{10}")) {
                    throw new BackendServer.Failure("请输入你的手机号码");
                }
                JsonObject feedback = new JsonObject();
                for (String key : new String[]{"content", "phone", "wechat", "imgs"}) {
                    feedback.addProperty(key, request.param(key));
                }
                centre.state(user, "feedbacks", new JsonArray()).add(feedback);
                return new JsonObject();
            });
            // watch history: type 1 lives, 2 videos
            server.register("/history/historyList", request -> {
                JsonObject list = new JsonObject();
                list.add("list", centre.history(request.user(), request.param("type")));
                return Paging.page(list, request);
            });
            server.register("/history/clearHistory", request -> {
                JsonArray history = centre.history(request.user(), request.param("type"));
                JsonObject answer = new JsonObject();
                answer.addProperty("clearcount", String.valueOf(history.size()));
                answer.addProperty("state", "1");
                while (history.size() > 0) {
                    history.remove(0);
                }
                return answer;
            });
            // favourite videos: the video area keeps them (/nmvideo/operator 3 and 4); the list asks it, video by video,
            // after favouring once the videos the data file gives the user
            server.register("/favorite/favoriteList", request -> {
                JsonObject user = request.user();
                if (!user.has("favoritesGiven")) {
                    user.addProperty("favoritesGiven", true);
                    JsonArray given = centre.data.getAsJsonObject("favorites").getAsJsonArray(text(user, "id"));
                    for (JsonElement videoId : given == null ? new JsonArray() : given) {
                        ask(server, request, "/nmvideo/operator", "videoId", videoId.getAsString(), "type", "3");
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonElement element : server.data("videos").getAsJsonArray()) {
                    JsonObject video = element.getAsJsonObject();
                    JsonObject flags = (JsonObject) ask(server, request, "/nmvideo/videoUser", "videoId", text(video, "id"));
                    if (number(flags, "favoriteflag") == 1) {
                        list.add(centre.favorite(server, video));
                    }
                }
                JsonObject all = new JsonObject();
                all.add("list", list);
                return Paging.page(all, request);
            });
            // live reminds: the global switch and one per followed teacher
            server.register("/user/remind", request -> {
                JsonObject user = request.user();
                user.addProperty("remindflag", flag(request));
                return "设置成功";
            });
            server.register("/attention/remind", request -> {
                JsonObject user = request.user();
                String teacherUid = request.param("teacherUid");
                JsonPrimitive teacher = new JsonPrimitive(request.intParam("teacherUid", 0));
                if (user.has("follows") && !user.getAsJsonArray("follows").contains(teacher)) {
                    throw new BackendServer.Failure("未关注该讲师");
                }
                centre.state(user, "reminds", new JsonObject()).addProperty(teacherUid, flag(request));
                return "设置成功";
            });
        }

        /** A live room (type "1", by the IM stand-in) or a video ("2") the user watched goes first in the watch history, once. */
        static void watched(BackendServer server, JsonObject user, String type, JsonObject watched) {
            UserCentre centre = new UserCentre(server);
            boolean live = "1".equals(type);
            JsonObject row = live ? copy(watched, "roomnum", "roomtitle", "nick", "cover", "liveareaname", "goodatname", "openflag")
                    : centre.favorite(server, watched);
            String key = live ? "tid" : "mediaid";
            row.addProperty(key, text(watched, live ? "uid" : "id"));
            row.addProperty("status", "1");
            row.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            synchronized (user) {
                JsonObject history = centre.state(user, "history", new JsonObject());
                JsonArray kept = new JsonArray();
                kept.add(row);
                for (JsonElement entry : history.has(type) ? history.getAsJsonArray(type) : new JsonArray()) {
                    if (!text(entry.getAsJsonObject(), key).equals(text(row, key))) {
                        kept.add(entry);
                    }
                }
                history.add(type, kept);
            }
        }

        /** A row of the favourites list for a video of the video area's data. */
        private JsonObject favorite(BackendServer server, JsonObject video) {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(video, "id"));
            row.addProperty("videoid", text(video, "id"));
            row.addProperty("title", text(video, "title"));
            row.addProperty("pictureurl", text(video, "cover"));
            row.addProperty("playcount", text(video, "playcount"));
            row.addProperty("uptime", text(video, "uptime"));
            row.addProperty("status", "1");
            row.addProperty("name", text(video, "typename"));
            for (JsonElement album : server.data("albums").getAsJsonArray()) {
                if (text(album.getAsJsonObject(), "id").equals(text(video, "aid"))) {
                    row.addProperty("name", text(album.getAsJsonObject(), "name"));
                }
            }
            return row;
        }

        /** Another area's endpoint, asked as the same caller. */
        private static Object ask(BackendServer server, BackendServer.Request caller, String tioPath, String... keyValues)
                throws BackendServer.Failure {
            Map<String, String> params = new HashMap<>();
            params.put("tio_path", tioPath);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
            BackendServer.Endpoint endpoint = server.endpoint(tioPath);
            if (endpoint == null) {
                throw new BackendServer.Failure(404, "接口不存在: " + tioPath);
            }
            return endpoint.handle(new BackendServer.Request(server, params, caller.sessionId));
        }

        /** The user's entry of the key, begun from the data file's entry for the user (or the empty value). */
        private <T extends JsonElement> T state(JsonObject user, String key, T empty) {
            return state(user, key, key, empty);
        }

        @SuppressWarnings("unchecked")
        private <T extends JsonElement> T state(JsonObject user, String key, String dataKey, T empty) {
            if (!user.has(key)) {
                JsonObject byUser = data.getAsJsonObject(dataKey);
                JsonElement start = byUser == null ? null : byUser.get(text(user, "id"));
                user.add(key, start == null ? empty : start.deepCopy());
            }
            return (T) user.get(key);
        }

        private JsonObject profile(JsonObject user) {
            JsonObject empty = new JsonObject();
            for (String key : new String[]{"sign", "sex", "birthday", "area", "industry", "position", "income", "hobby",
                    "email", "realname", "idcode"}) {
                empty.addProperty(key, "");
            }
            return state(user, "profile", "profiles", empty);
        }

        private JsonArray signDays(JsonObject user) {
            if (!user.has("signDays")) {
                JsonArray days = new JsonArray();
                JsonArray ago = data.getAsJsonObject("signedDaysAgo").getAsJsonArray(text(user, "id"));
                if (ago != null) {
                    for (JsonElement n : ago) {
                        days.add(day(-n.getAsInt()));
                    }
                }
                user.add("signDays", days);
            }
            return user.getAsJsonArray("signDays");
        }

        private JsonArray history(JsonObject user, String type) throws BackendServer.Failure {
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new BackendServer.Failure("不支持的记录类型");
            }
            JsonObject history = state(user, "history", new JsonObject());
            if (!history.has(type)) {
                history.add(type, new JsonArray());
            }
            return history.getAsJsonArray(type);
        }

        /** Checks and keeps one profile field; the answer is the message the app shows. */
        private String update(BackendServer server, JsonObject user, String field, String value) throws BackendServer.Failure {
            JsonObject profile = profile(user);
            switch (field) {
                case "nick":
                    if (!NICK.matcher(value).matches()) {
                        throw new BackendServer.Failure("昵称格式不对");
                    }
                    user.addProperty("nick", value);
                    return "昵称修改成功";
                case "avatar":
                    user.addProperty("avatar", value);
                    return "头像修改成功";
                case "sign":
                case "hobby":
                    if (value.length() > 30) {
                        throw new BackendServer.Failure("最多输入30个字");
                    }
                    break;
                case "email":
                    if (!EMAIL.matcher(value).matches()) {
                        throw new BackendServer.Failure("邮箱格式不对");
                    }
                    break;
                case "sex":
                    if (!"1".equals(value) && !"2".equals(value)) {
                        throw new BackendServer.Failure("性别不对");
                    }
                    break;
                case "birthday":
                    if (!value.matches("-?\\d+") || Long.parseLong(value) > System.currentTimeMillis()) {
                        throw new BackendServer.Failure("生日不对");
                    }
                    break;
                case "area":
                    if (areaNames(value).size() == 0) {
                        throw new BackendServer.Failure("地区不存在");
                    }
                    break;
                case "industry":
                case "position":
                case "income":
                    if (dictEntry(server, field, value) == null) {
                        throw new BackendServer.Failure("选项不存在");
                    }
                    break;
                case "realname":
                case "idcode":
                    break;
                case "finishRate":
                    user.addProperty("finishRate", value);
                    return "";
                default:
                    throw new BackendServer.Failure("不支持修改: " + field);
            }
            profile.addProperty(field, value);
            return "修改成功";
        }

        /** The names of an area code and its parents, the deepest first (as the app joins them backwards). */
        private JsonArray areaNames(String code) {
            JsonArray names = new JsonArray();
            path(areas, code, names);
            return names;
        }

        private static boolean path(JsonArray level, String code, JsonArray names) {
            for (JsonElement area : level) {
                if (code.equals(text(area.getAsJsonObject(), "code")) || path(children(area), code, names)) {
                    names.add(text(area.getAsJsonObject(), "name"));
                    return true;
                }
            }
            return false;
        }

        private static JsonArray children(JsonElement area) {
            JsonObject object = area.getAsJsonObject();
            return object.has("childArea") ? object.getAsJsonArray("childArea") : new JsonArray();
        }

        private static JsonObject dictEntry(BackendServer server, String dict, String code) {
            JsonElement entries = server.data("dict:" + dict);
            if (entries != null) {
                for (JsonElement entry : entries.getAsJsonArray()) {
                    if (code.equals(text(entry.getAsJsonObject(), "code"))) {
                        return entry.getAsJsonObject();
                    }
                }
            }
            return null;
        }

        private static String flag(BackendServer.Request request) throws BackendServer.Failure {
            String flag = request.param("remindflag");
            if (!"1".equals(flag) && !"2".equals(flag)) {
                throw new BackendServer.Failure("提醒开关不对");
            }
            return flag;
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

        private static String text(JsonObject object, String key) {
            return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
        }

        private static long number(JsonObject object, String key) {
            return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsLong() : 0;
        }

        /** The day so many days from today, as yyyyMMdd. */
        private static String day(int offset) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, offset);
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
        }
    }
}
