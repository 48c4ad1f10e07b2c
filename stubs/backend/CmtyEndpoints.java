// Part of the backend stand-in: the community (dynamics, likes, pins, publishing, topics), the teacher and user
// home pages and following. Its state (data/cmty.json, key "cmty") lives as long as the server: a published
// dynamic is listed afterwards, a like or a follow is kept, counts follow them. A logged-in user's follows are
// also kept on the user object ("follows", teacher uids) for the other areas.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CmtyEndpoints {
    /** /cbo/operator type: publish a dynamic, or operate on one. */
    private static final String PUBLISH = "1";
    private static final String OPERATE = "2";

    private final BackendServer server;
    private final JsonArray dynamics;
    private final JsonArray topics;
    private final JsonObject data;
    private final Map<String, JsonArray> follows = new HashMap<>();
    private int uploads;

    private CmtyEndpoints(BackendServer server) {
        this.server = server;
        data = server.data("cmty").getAsJsonObject();
        dynamics = data.getAsJsonArray("dynamics");
        topics = data.getAsJsonArray("topics");
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("follows").entrySet()) {
            follows.put(entry.getKey(), entry.getValue().getAsJsonArray());
        }
        for (JsonObject user : server.users.values()) {
            followsOf(user.get("id").getAsString());
        }
    }

    static void register(BackendServer server) {
        CmtyEndpoints cmty = new CmtyEndpoints(server);
        // feeds: type null is 推荐 (every kind), "2" is 头条 (posts and links)
        server.register("/cbo/dynList", request -> {
            JsonObject viewer = optionalUser(request);
            boolean headline = "2".equals(request.param("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dyn : cmty.sorted("topflag")) {
                int mode = dyn.get("mode").getAsInt();
                if (!headline || mode == 1 || mode == 2) {
                    list.add(cmty.dynBean(dyn, viewer));
                }
            }
            return page(list, request);
        });
        server.register("/cbo/centerDynList", request -> {
            JsonObject viewer = optionalUser(request);
            int uid = intParam(request, "userId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dyn : cmty.sorted("selftopflag")) {
                if (dyn.get("uid").getAsInt() == uid) {
                    list.add(cmty.dynBean(dyn, viewer));
                }
            }
            return page(list, request);
        });
        server.register("/cbo/operator", request -> {
            JsonObject user = request.user();
            if (PUBLISH.equals(request.param("type"))) {
                return cmty.publish(user, request);
            } else if (OPERATE.equals(request.param("type"))) {
                return cmty.operate(user, request);
            }
            throw new BackendServer.Failure("不支持的操作");
        });
        // each file sent is kept under its own path, served by the server
        server.register("/upload/img", request -> {
            request.user();
            JsonArray paths = new JsonArray();
            for (byte[] file : request.files) {
                String path = "/upload/" + (request.param("uploadType").isEmpty() ? "img" : request.param("uploadType")) + "/"
                        + System.currentTimeMillis() + "_" + (++cmty.uploads) + ".png";
                server.uploads.put(path, file);
                paths.add(path);
            }
            return paths;
        });
        // topics
        server.register("/cbo/topicType", request -> cmty.data.get("topicTypes"));
        // no type: every topic, the hottest (most dynamics) first; else the topics of the type
        server.register("/cbo/topicList", request -> {
            String type = request.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : cmty.topics) {
                JsonObject topic = element.getAsJsonObject();
                if (type.isEmpty() || type.equals(topic.get("type").getAsString())) {
                    found.add(cmty.topicBean(topic));
                }
            }
            found.sort(Comparator.comparingInt((JsonObject topic) -> -topic.get("dynamicnum").getAsInt()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            if (request.params.containsKey("pageNo")) {
                JsonObject all = new JsonObject();
                all.add("list", list);
                return Paging.page(all, request).get("list");
            }
            return list;
        });
        server.register("/cbo/topicInfo", request -> cmty.topicBean(cmty.topic(intParam(request, "topicId"))));
        server.register("/cbo/dynListOfTopic", request -> {
            JsonObject viewer = optionalUser(request);
            int topicId = cmty.topic(intParam(request, "topicId")).get("id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dyn : cmty.sorted("topflag")) {
                if (dyn.has("topicid") && dyn.get("topicid").getAsInt() == topicId) {
                    list.add(cmty.dynBean(dyn, viewer));
                }
            }
            return page(list, request);
        });
        // teacher home page
        server.register("/cbo/mediaCenter", request -> cmty.teacher(intParam(request, "teacherUid")));
        server.register("/edu/mediaCList", request -> {
            int uid = cmty.teacher(intParam(request, "teacherUid")).get("uid").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement course : cmty.data.getAsJsonArray("courses")) {
                if (course.getAsJsonObject().get("uid").getAsInt() == uid) {
                    list.add(course);
                }
            }
            return list;
        });
        server.register("/cmty/toTList", request -> {
            int uid = cmty.teacher(intParam(request, "teacherUid")).get("uid").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement community : cmty.data.getAsJsonArray("communities")) {
                if (community.getAsJsonObject().get("owner").getAsInt() == uid) {
                    list.add(community);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // following
        server.register("/attention/attenFlag", request -> {
            JsonObject user = request.user();
            return cmty.followsOf(user.get("id").getAsString()).contains(new JsonPrimitive(intParam(request, "teacherUid"))) ? "1" : "2";
        });
        server.register("/attention/attentionOperator", request -> cmty.follow(request.user(), request));
        server.register("/attention/attentionList", request -> {
            JsonObject user = request.user();
            List<JsonObject> list = new ArrayList<>();
            // a teacher's live remind is on until the user turns it off (the user centre keeps the user's "reminds")
            JsonObject reminds = user.has("reminds") ? user.getAsJsonObject("reminds") : new JsonObject();
            for (JsonElement uid : cmty.followsOf(user.get("id").getAsString())) {
                JsonObject teacher = cmty.attentionBean(uid.getAsInt());
                if (reminds.has(uid.getAsString())) {
                    teacher.add("remindflag", reminds.get(uid.getAsString()));
                }
                list.add(teacher);
            }
            return page(list, request);
        });
        // user home page
        server.register("/center/userInfo", request -> {
            int uid = intParam(request, "userId");
            JsonObject info = new JsonObject();
            info.addProperty("uid", uid);
            info.addProperty("nick", cmty.nick(uid));
            JsonObject known = cmty.find("users", uid);
            if (known == null) {
                known = cmty.find("teachers", uid);
            }
            if (known == null && cmty.account(uid) == null) {
                throw new BackendServer.Failure("用户不存在");
            }
            info.addProperty("avatar", known != null ? known.get("avatar").getAsString() : "");
            info.addProperty("intro", known != null ? known.get("intro").getAsString() : "");
            info.addProperty("level", known != null ? known.get("level").getAsInt() : cmty.account(uid).get("level").getAsInt());
            return info;
        });
        server.register("/center/attenList", request -> {
            JsonObject viewer = optionalUser(request);
            JsonArray mine = viewer == null ? new JsonArray() : cmty.followsOf(viewer.get("id").getAsString());
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement uid : cmty.followsOf(String.valueOf(intParam(request, "userId")))) {
                JsonObject teacher = cmty.attentionBean(uid.getAsInt());
                teacher.addProperty("astatus", mine.contains(uid) ? 1 : 2);
                list.add(teacher);
            }
            return page(list, request);
        });
        server.register("/center/cmtyList", request -> {
            int uid = intParam(request, "userId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : cmty.data.getAsJsonArray("communities")) {
                JsonObject community = element.getAsJsonObject();
                if (community.get("owner").getAsInt() == uid || community.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                    list.add(community);
                }
            }
            return page(list, request);
        });
    }

    // ---- dynamics ----

    private JsonObject publish(JsonObject user, BackendServer.Request request) throws BackendServer.Failure {
        String title = request.param("title").trim();
        String content = request.param("content").trim();
        if (title.isEmpty()) {
            throw new BackendServer.Failure("请填写标题");
        }
        if (content.isEmpty()) {
            throw new BackendServer.Failure("请填写内容");
        }
        String[] imgs = request.param("imgs").isEmpty() ? new String[0] : request.param("imgs").split(",");
        if (imgs.length > 8) {
            throw new BackendServer.Failure("最多上传8张图片");
        }
        int id = 0;
        for (JsonElement dyn : dynamics) {
            id = Math.max(id, dyn.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject dyn = new JsonObject();
        dyn.addProperty("id", id + 1);
        dyn.addProperty("uid", user.get("id").getAsInt());
        dyn.addProperty("mode", 1);
        dyn.addProperty("title", title);
        dyn.addProperty("content", content);
        dyn.addProperty("cover", imgs.length > 0 ? imgs[0] : "");
        JsonArray images = new JsonArray();
        for (String img : imgs) {
            images.add(img);
        }
        dyn.add("imgs", images);
        dyn.addProperty("uptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        dyn.addProperty("cmtnum", 0);
        dyn.addProperty("praisednum", 0);
        if (!request.param("topicId").isEmpty()) {
            dyn.addProperty("topicid", topic(intParam(request, "topicId")).get("id").getAsInt());
        }
        dyn.addProperty("outtype", 1);
        dyn.add("likers", new JsonArray());
        dynamics.add(dyn);
        JsonObject answer = new JsonObject();
        answer.addProperty("dynId", id + 1);
        return answer;
    }

    /** operator: 1 like, 2 unlike, 8 pin, 9 unpin (one's own), 10 delete (one's own). */
    private JsonObject operate(JsonObject user, BackendServer.Request request) throws BackendServer.Failure {
        JsonObject dyn = null;
        for (JsonElement element : dynamics) {
            if (element.getAsJsonObject().get("id").getAsInt() == intParam(request, "dynId")) {
                dyn = element.getAsJsonObject();
            }
        }
        if (dyn == null) {
            throw new BackendServer.Failure("动态不存在或已删除");
        }
        JsonPrimitive me = new JsonPrimitive(user.get("id").getAsInt());
        boolean own = dyn.get("uid").equals(me);
        JsonArray likers = dyn.getAsJsonArray("likers");
        String operator = request.param("operator");
        switch (operator) {
            case "1":
                if (likers.contains(me)) {
                    throw new BackendServer.Failure("已经赞过了");
                }
                likers.add(me);
                dyn.addProperty("praisednum", dyn.get("praisednum").getAsInt() + 1);
                break;
            case "2":
                if (!likers.remove(me)) {
                    throw new BackendServer.Failure("还没有赞过");
                }
                dyn.addProperty("praisednum", dyn.get("praisednum").getAsInt() - 1);
                break;
            case "8":
            case "9":
            case "10":
                if (!own) {
                    throw new BackendServer.Failure("只能操作自己的动态");
                }
                if ("10".equals(operator)) {
                    dynamics.remove(dyn);
                } else {
                    dyn.addProperty("selftopflag", "8".equals(operator) ? 1 : 0);
                }
                break;
            default:
                throw new BackendServer.Failure("不支持的操作");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dynId", dyn.get("id").getAsInt());
        answer.addProperty("operator", operator);
        return answer;
    }

    /** The dynamics, the flagged (top) ones first, then the newest first. */
    private List<JsonObject> sorted(String topFlag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement dyn : dynamics) {
            list.add(dyn.getAsJsonObject());
        }
        list.sort(Comparator.<JsonObject>comparingInt(d -> d.has(topFlag) ? -d.get(topFlag).getAsInt() : 0)
                .thenComparing(d -> d.get("uptime").getAsString(), Comparator.reverseOrder()));
        return list;
    }

    /** A dynamic as the app's list beans read it, with its author and the viewer's like (pstatus 1 liked, 2 not). */
    private JsonObject dynBean(JsonObject dyn, JsonObject viewer) {
        JsonObject bean = dyn.deepCopy();
        bean.remove("likers");
        int uid = dyn.get("uid").getAsInt();
        JsonObject teacher = find("teachers", uid);
        bean.addProperty("nick", nick(uid));
        bean.addProperty("roletype", teacher != null ? 3 : 2);
        bean.addProperty("orglevel", teacher != null ? teacher.get("orglevel").getAsInt() : 0);
        boolean liked = viewer != null && dyn.getAsJsonArray("likers").contains(new JsonPrimitive(viewer.get("id").getAsInt()));
        bean.addProperty("pstatus", liked ? 1 : 2);
        if (dyn.has("topicid")) {
            for (JsonElement topic : topics) {
                if (topic.getAsJsonObject().get("id").equals(dyn.get("topicid"))) {
                    bean.add("topictitle", topic.getAsJsonObject().get("title"));
                }
            }
        }
        return bean;
    }

    // ---- topics ----

    private JsonObject topic(int id) throws BackendServer.Failure {
        for (JsonElement topic : topics) {
            if (topic.getAsJsonObject().get("id").getAsInt() == id) {
                return topic.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure("话题不存在");
    }

    private JsonObject topicBean(JsonObject topic) {
        JsonObject bean = topic.deepCopy();
        int count = 0;
        for (JsonElement dyn : dynamics) {
            if (dyn.getAsJsonObject().has("topicid") && dyn.getAsJsonObject().get("topicid").equals(topic.get("id"))) {
                count++;
            }
        }
        bean.addProperty("dynamicnum", count);
        return bean;
    }

    // ---- people and follows ----

    private JsonObject find(String kind, int uid) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsJsonObject().get("uid").getAsInt() == uid) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A registered account (UserEndpoints) by id. */
    private JsonObject account(int uid) {
        for (JsonObject user : server.users.values()) {
            if (user.get("id").getAsString().equals(String.valueOf(uid))) {
                return user;
            }
        }
        return null;
    }

    private String nick(int uid) {
        JsonObject known = find("teachers", uid);
        if (known == null) {
            known = find("users", uid);
        }
        if (known == null) {
            known = account(uid);
        }
        return known != null ? known.get("nick").getAsString() : "用户" + uid;
    }

    private JsonObject teacher(int uid) throws BackendServer.Failure {
        JsonObject teacher = find("teachers", uid);
        if (teacher == null) {
            throw new BackendServer.Failure("该大咖不存在");
        }
        return teacher;
    }

    /** The teacher uids a user follows; the same array is kept on a registered user's object. */
    private JsonArray followsOf(String userId) {
        JsonArray list = follows.computeIfAbsent(userId, id -> new JsonArray());
        JsonObject account = account(Integer.parseInt(userId));
        if (account != null && account.get("follows") != list) {
            account.add("follows", list);
        }
        return list;
    }

    /** followValue "1" follows, "3" unfollows; the teacher's fans count follows. */
    private JsonObject follow(JsonObject user, BackendServer.Request request) throws BackendServer.Failure {
        JsonObject teacher = teacher(intParam(request, "teacherUid"));
        JsonPrimitive uid = new JsonPrimitive(teacher.get("uid").getAsInt());
        if (uid.getAsString().equals(user.get("id").getAsString())) {
            throw new BackendServer.Failure("不能关注自己");
        }
        JsonArray mine = followsOf(user.get("id").getAsString());
        String value = request.param("followValue");
        if ("1".equals(value)) {
            if (mine.contains(uid)) {
                throw new BackendServer.Failure("已关注");
            }
            mine.add(uid);
            teacher.addProperty("fanscount", teacher.get("fanscount").getAsLong() + 1);
        } else if ("3".equals(value)) {
            if (!mine.remove(uid)) {
                throw new BackendServer.Failure("尚未关注");
            }
            teacher.addProperty("fanscount", teacher.get("fanscount").getAsLong() - 1);
        } else {
            throw new BackendServer.Failure("不支持的操作");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("operator", value);
        return answer;
    }

    /** A followed teacher as the follow lists read it. */
    private JsonObject attentionBean(int uid) {
        JsonObject teacher = find("teachers", uid);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", String.valueOf(uid));
        bean.addProperty("teacheruid", uid);
        bean.addProperty("uid", String.valueOf(uid));
        bean.addProperty("nick", nick(uid));
        bean.addProperty("remindflag", "1");
        bean.addProperty("openflag", "2");
        if (teacher != null) {
            for (String key : new String[]{"avatar", "intro", "orglevel", "labelnames", "fanscount", "aid", "aname", "roomnum",
                    "liveareaname"}) {
                bean.add(key, teacher.get(key));
            }
            bean.addProperty("openflag", teacher.get("openflag").getAsString());
        }
        return bean;
    }

    // ---- requests ----

    private static JsonObject optionalUser(BackendServer.Request request) {
        try {
            return request.user();
        } catch (BackendServer.Failure notLoggedIn) {
            return null;
        }
    }

    private static int intParam(BackendServer.Request request, String key) throws BackendServer.Failure {
        int value = request.intParam(key, Integer.MIN_VALUE);
        if (value == Integer.MIN_VALUE) {
            throw new BackendServer.Failure("参数错误: " + key);
        }
        return value;
    }

    private static JsonObject page(List<JsonObject> list, BackendServer.Request request) {
        JsonObject all = new JsonObject();
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        all.add("list", array);
        return Paging.page(all, request);
    }
}
