// Part of the backend stand-in: the course area (course tab, categories, ranking, course room, comments, buying) from
// data/course.json. A bought course is kept on the user as "courses" (its ids), paid from the user's "coin" (牛币) or
// "ball" (牛丸), with a coupon of the asset area's (the user's "assets" coupons) taken off and used up. The course
// positions of the course tab (a topic's or a category's pstcode) are a list source of /pstbiz/pagelist.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class CourseEndpoints {
    private final BackendServer server;
    private final JsonArray topics;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    private final List<JsonObject> replies = new CopyOnWriteArrayList<>();
    private final List<JsonObject> scores = new CopyOnWriteArrayList<>();
    /** "uid:c<id>" and "uid:r<id>" of the comments and replies each user liked. */
    private final Set<String> praised = ConcurrentHashMap.newKeySet();

    private CourseEndpoints(BackendServer server) {
        this.server = server;
        topics = server.data("courseTopics").getAsJsonArray();
        for (JsonElement course : server.data("courses").getAsJsonArray()) {
            courses.put(course.getAsJsonObject().get("id").getAsInt(), course.getAsJsonObject());
        }
        server.data("courseComments").getAsJsonArray().forEach(c -> comments.add(c.getAsJsonObject()));
        server.data("courseReplies").getAsJsonArray().forEach(r -> replies.add(r.getAsJsonObject()));
        server.data("courseScores").getAsJsonArray().forEach(s -> scores.add(s.getAsJsonObject()));
    }

    static void register(BackendServer server) {
        CourseEndpoints area = new CourseEndpoints(server);
        area.browsing();
        area.room();
        area.comments();
        area.buying();
    }

    // ---- course tab, categories, ranking ----

    private void browsing() {
        server.register("/edu/topic", request -> topics);
        VideoEndpoints.addListSource(server, this::positionList);
        // courses of a topic (cid: its code or id, "" for all) and category (vType), in the order of the list type:
        // "1" best-selling, "2" newest, "3" free ones
        server.register("/edu/cList", request -> {
            String topic = request.param("cid");
            String listType = request.param("typeOfList");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : courses.values()) {
                boolean inTopic = topic.isEmpty() || topic.equals(text(course, "tpcode")) || topic.equals(topicOf(course).get("id").getAsString());
                boolean inCategory = request.param("vType").isEmpty() || request.param("vType").equals(text(course, "child"));
                if (inTopic && inCategory && (!"3".equals(listType) || course.get("prize").getAsDouble() == 0)) {
                    found.add(listItem(course));
                }
            }
            if ("1".equals(listType)) {
                found.sort(Comparator.comparingInt((JsonObject c) -> c.get("subscribe").getAsInt()).reversed());
            } else if ("2".equals(listType)) {
                found.sort(Comparator.comparing((JsonObject c) -> text(courses.get(c.get("id").getAsInt()), "uptime")).reversed());
            }
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            JsonObject all = new JsonObject();
            all.add("list", list);
            return Paging.page(all, request);
        });
        server.register("/edu/purchasedCourseIds", request -> {
            JsonObject bought = new JsonObject();
            for (JsonElement id : bought(request.user())) {
                bought.addProperty(id.getAsString(), 1);
            }
            return bought;
        });
        server.register("/edu/myCourse", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : bought(request.user())) {
                found.add(listItem(courses.get(id.getAsInt())));
            }
            return page(found, request);
        });
    }

    /** A topic's pstcode lists its courses, a category's pstcode those of the category (bizmode narrows to one too). */
    private JsonArray positionList(String pstcode, BackendServer.Request request) {
        String topicCode = null;
        String childCode = null;
        for (JsonElement element : topics) {
            JsonObject topic = element.getAsJsonObject();
            if (text(topic, "pstcode").equals(pstcode)) {
                topicCode = text(topic, "code");
            }
            for (JsonElement child : topic.getAsJsonArray("childs")) {
                if (text(child.getAsJsonObject(), "pstcode").equals(pstcode)) {
                    topicCode = text(topic, "code");
                    childCode = text(child.getAsJsonObject(), "code");
                }
            }
        }
        if (topicCode == null) {
            return null;
        }
        String child = !request.param("bizmode").isEmpty() ? request.param("bizmode") : childCode;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : courses.values()) {
            if (text(course, "tpcode").equals(topicCode) && (child == null || child.equals(text(course, "child")))
                    && (request.param("type").isEmpty() || request.param("type").equals(topicCode))) {
                found.add(positionItem(course));
            }
        }
        String order = request.param("orderField");
        if ("prize".equals(order)) {
            found.sort(Comparator.comparingDouble(c -> c.get("rating").getAsDouble()));
        } else if ("subscribe".equals(order)) {
            found.sort(Comparator.comparingLong((JsonObject c) -> c.get("favoritecount").getAsLong()).reversed());
        } else if ("id".equals(order)) {
            found.sort(Comparator.comparingInt((JsonObject c) -> c.get("bizInt").getAsInt()).reversed());
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** A course as the position beans read it: price in rating, coin mode in openflag, lessons in playcount. */
    private JsonObject positionItem(JsonObject course) {
        JsonObject item = new JsonObject();
        item.addProperty("bizInt", course.get("id").getAsInt());
        item.addProperty("bizTitle", text(course, "title"));
        item.addProperty("bizImgSrc", text(course, "cover"));
        item.addProperty("nick", text(course, "lname"));
        item.addProperty("playcount", lessons(course));
        item.addProperty("favoritecount", course.get("subscribe").getAsInt());
        item.addProperty("rating", course.get("prize").getAsDouble());
        item.addProperty("openflag", course.get("coinmode").getAsInt());
        item.addProperty("bizTypeName", text(course, "tpname"));
        item.addProperty("mediamode", 7);
        return item;
    }

    private JsonObject listItem(JsonObject course) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "cover", "lname", "tpname", "subscribe", "prize", "coinmode"}) {
            item.add(key, course.get(key));
        }
        item.addProperty("chnum", lessons(course));
        return item;
    }

    private JsonObject topicOf(JsonObject course) {
        for (JsonElement topic : topics) {
            if (text(topic.getAsJsonObject(), "code").equals(text(course, "tpcode"))) {
                return topic.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no topic " + text(course, "tpcode"));
    }

    // ---- course room ----

    private void room() {
        server.register("/edu/cinfo", request -> {
            JsonObject course = course(request.param("cid"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "title", "cover", "lname", "tpcode", "prize", "originalprize", "coinmode"}) {
                info.add(key, course.get(key));
            }
            info.addProperty("topicpstcode", text(topicOf(course), "pstcode"));
            return info;
        });
        server.register("/edu/chList", request -> {
            JsonObject chapters = new JsonObject();
            chapters.add("chlist", course(request.param("cid")).get("chlist"));
            return chapters;
        });
        // free courses, free lessons and trial lessons play for anyone; the others once bought
        server.register("/edu/grant", request -> {
            JsonObject course = course(request.param("cid"));
            grant(course, hour(course, request.param("chid")), request);
            return new JsonObject();
        });
        server.register("/edu/playUrl", request -> {
            for (JsonObject course : courses.values()) {
                JsonObject hour = findHour(course, request.param("chid"));
                if (hour != null) {
                    grant(course, hour, request);
                    JsonObject url = new JsonObject();
                    url.addProperty("url", server.url() + "/course/" + text(hour, "id") + ".m3u8");
                    return url;
                }
            }
            throw new BackendServer.Failure("课时不存在");
        });
        server.register("/edu/cDataInfo", request -> {
            JsonObject course = course(request.param("cid"));
            int cid = course.get("id").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("chnum", lessons(course));
            int likes = 0;
            for (JsonObject comment : comments) {
                likes += comment.get("cid").getAsInt() == cid ? comment.get("praised").getAsInt() : 0;
            }
            data.addProperty("praised", likes);
            double sum = 0;
            int count = 0;
            JsonElement mine = JsonNull.INSTANCE;
            String uid = sessionUid(request);
            for (JsonObject score : scores) {
                if (score.get("cid").getAsInt() == cid) {
                    sum += score.get("score").getAsDouble();
                    count++;
                    if (score.get("uid").getAsString().equals(uid)) {
                        mine = score.get("score");
                    }
                }
            }
            data.addProperty("score", count == 0 ? 0 : sum / count);
            data.add("myScore", mine);
            return data;
        });
    }

    private void grant(JsonObject course, JsonObject hour, BackendServer.Request request) throws BackendServer.Failure {
        if (course.get("prize").getAsDouble() == 0 || hour.get("freeflag").getAsInt() == 1 || hour.get("tryflag").getAsInt() == 1) {
            return;
        }
        if (!owns(request.user(), course)) {
            throw new BackendServer.Failure("购买课程后才能观看");
        }
    }

    private JsonObject hour(JsonObject course, String chid) throws BackendServer.Failure {
        JsonObject hour = findHour(course, chid);
        if (hour == null) {
            throw new BackendServer.Failure("课时不存在");
        }
        return hour;
    }

    private static JsonObject findHour(JsonObject course, String chid) {
        for (JsonElement chapter : course.getAsJsonArray("chlist")) {
            for (JsonElement hour : chapter.getAsJsonObject().getAsJsonArray("classhours")) {
                if (text(hour.getAsJsonObject(), "id").equals(chid)) {
                    return hour.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- comments ----

    private void comments() {
        // the top comment first, then the newest
        server.register("/eduCom/comList", request -> {
            int cid = course(request.param("cid")).get("id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : comments) {
                if (comment.get("cid").getAsInt() == cid) {
                    JsonObject shown = comment.deepCopy();
                    shown.addProperty("replycount", replies.stream().filter(r -> r.get("commentId").getAsInt() == comment.get("id").getAsInt()).count());
                    shown.addProperty("avatar", "/upload/avatar/" + text(comment, "uid") + ".png");
                    found.add(shown);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject c) -> c.get("topflag").getAsInt())
                    .thenComparing(Comparator.comparing((JsonObject c) -> text(c, "createtime")).reversed()));
            return page(found, request);
        });
        // 热门评论: the comments liked ten times or more, the most liked first
        server.register("/eduCom/reviewList", request -> {
            int cid = course(request.param("cid")).get("id").getAsInt();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject comment : comments) {
                if (comment.get("cid").getAsInt() == cid && comment.get("praised").getAsInt() >= 10) {
                    hot.add(comment);
                }
            }
            hot.sort(Comparator.comparingInt((JsonObject c) -> c.get("praised").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject comment : hot) {
                JsonObject review = new JsonObject();
                review.add("nick", comment.get("nick"));
                review.addProperty("avatar", "/upload/avatar/" + text(comment, "uid") + ".png");
                review.add("comment", comment.get("comment"));
                review.add("uptime", comment.get("createtime"));
                list.add(review);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.register("/eduCom/replyList", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject reply : replies) {
                if (text(reply, "commentId").equals(request.param("commentId"))) {
                    JsonObject shown = reply.deepCopy();
                    shown.addProperty("avatar", "/upload/avatar/" + text(reply, "uid") + ".png");
                    found.add(shown);
                }
            }
            return page(found, request);
        });
        // what the user liked, by comment and reply id
        server.register("/eduCom/userPraise", request -> {
            String uid = text(request.user(), "id");
            JsonObject liked = new JsonObject();
            liked.add("comment", new JsonObject());
            liked.add("reply", new JsonObject());
            for (String key : praised) {
                if (key.startsWith(uid + ":")) {
                    String id = key.substring(uid.length() + 2);
                    liked.getAsJsonObject(key.charAt(uid.length() + 1) == 'c' ? "comment" : "reply").addProperty(id, 1);
                }
            }
            return liked;
        });
        server.register("/eduCom/operator", this::operate);
    }

    /**
     * type 1/2 like and unlike (targetType 1 a comment, 2 a reply; targetId), 3 comment (content), 4 reply to the
     * comment targetId, 5 reply to the reply commentId under targetId, 6 score (recipientId, 1 to 10), 7 delete one's
     * own comment or reply; the course id comes as position.
     */
    private Object operate(BackendServer.Request request) throws BackendServer.Failure {
        JsonObject user = request.user();
        String uid = text(user, "id");
        JsonObject course = course(request.param("position"));
        int cid = course.get("id").getAsInt();
        String type = request.param("type");
        boolean onReply = "2".equals(request.param("targetType"));
        switch (type) {
            case "1":
            case "2": {
                JsonObject target = onReply ? find(replies, request.param("targetId")) : find(comments, request.param("targetId"));
                String key = uid + ":" + (onReply ? "r" : "c") + text(target, "id");
                if ("1".equals(type) ? !praised.add(key) : !praised.remove(key)) {
                    throw new BackendServer.Failure("1".equals(type) ? "已经赞过了" : "还没有赞过");
                }
                target.addProperty("praised", target.get("praised").getAsInt() + ("1".equals(type) ? 1 : -1));
                break;
            }
            case "3": {
                JsonObject comment = written(user, request);
                comment.addProperty("id", nextId(comments));
                comment.addProperty("cid", cid);
                comment.addProperty("tflag", course.get("lname").getAsString().equals(text(user, "nick")) ? 1 : 2);
                comment.addProperty("topflag", 2);
                comments.add(comment);
                break;
            }
            case "4":
            case "5": {
                JsonObject main = find(comments, request.param("targetId"));
                JsonObject to = "5".equals(type) ? find(replies, request.param("commentId")) : main;
                JsonObject reply = written(user, request);
                reply.addProperty("id", nextId(replies));
                reply.addProperty("commentId", main.get("id").getAsInt());
                reply.add("tonick", to.get("nick"));
                reply.add("tocomment", to.get("comment"));
                replies.add(reply);
                break;
            }
            case "6": {
                double score;
                try {
                    score = Double.parseDouble(request.param("recipientId"));
                } catch (NumberFormatException e) {
                    score = 0;
                }
                if (score < 1 || score > 10) {
                    throw new BackendServer.Failure("请选择评分");
                }
                for (JsonObject given : scores) {
                    if (given.get("cid").getAsInt() == cid && text(given, "uid").equals(uid)) {
                        throw new BackendServer.Failure("您已经评过分了");
                    }
                }
                JsonObject given = new JsonObject();
                given.addProperty("cid", cid);
                given.addProperty("uid", uid);
                given.addProperty("score", score);
                scores.add(given);
                break;
            }
            case "7": {
                List<JsonObject> from = onReply ? replies : comments;
                JsonObject target = find(from, request.param("targetId"));
                if (!text(target, "uid").equals(uid)) {
                    throw new BackendServer.Failure("只能删除自己的评论");
                }
                from.remove(target);
                if (!onReply) {
                    replies.removeIf(r -> r.get("commentId").getAsInt() == target.get("id").getAsInt());
                }
                break;
            }
            default:
                throw new BackendServer.Failure("未知操作");
        }
        return new JsonObject();
    }

    /** A new comment or reply of the user, with the content sent (not empty). */
    private static JsonObject written(JsonObject user, BackendServer.Request request) throws BackendServer.Failure {
        String content = request.param("content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.Failure("评论内容不能为空");
        }
        JsonObject written = new JsonObject();
        written.addProperty("uid", Integer.parseInt(text(user, "id")));
        written.add("nick", user.get("nick"));
        written.addProperty("comment", content);
        written.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        written.addProperty("praised", 0);
        return written;
    }

    private static JsonObject find(List<JsonObject> list, String id) throws BackendServer.Failure {
        for (JsonObject item : list) {
            if (text(item, "id").equals(id)) {
                return item;
            }
        }
        throw new BackendServer.Failure("评论不存在");
    }

    private static int nextId(List<JsonObject> list) {
        int max = 0;
        for (JsonObject item : list) {
            max = Math.max(max, item.get("id").getAsInt());
        }
        return max + 1;
    }

    // ---- buying ----

    private void buying() {
        // 订购 from the balance: a 牛丸 course from the 牛丸, a free one for nothing
        server.register("/edu/sub", request -> {
            JsonObject user = request.user();
            JsonObject course = course(request.param("cid"));
            pay(user, course, course.get("prize").getAsDouble());
            return new JsonObject();
        });
        server.register("/edu/cpSubCheck", request -> {
            JsonObject user = request.user();
            JsonObject course = course(request.param("cid"));
            double price = course.get("prize").getAsDouble();
            if (!request.param("price").isEmpty() && Double.parseDouble(request.param("price")) != price) {
                throw new BackendServer.Failure("课程价格已变动，请重新下单");
            }
            checkPayable(user, course, price - discount(user, course, request.param("couponId"), false));
            return new JsonPrimitive("可以购买");
        });
        // payType "5": from the balance, less the coupon's value (元, 100 牛币 each), which is used up
        server.register("/edu/cpSub", request -> {
            JsonObject user = request.user();
            if (!text(user, "id").equals(request.param("userId"))) {
                throw new BackendServer.Failure("用户信息有误");
            }
            if (!"5".equals(request.param("payType"))) {
                throw new BackendServer.Failure("请选择支付方式");
            }
            JsonObject course = course(request.param("cid"));
            double price = course.get("prize").getAsDouble() - discount(user, course, request.param("couponId"), false);
            checkPayable(user, course, price);
            discount(user, course, request.param("couponId"), true);
            pay(user, course, price);
            return new JsonObject();
        });
    }

    private void checkPayable(JsonObject user, JsonObject course, double price) throws BackendServer.Failure {
        if (owns(user, course)) {
            throw new BackendServer.Failure("该课程已经购买");
        }
        if (course.get("coinmode").getAsInt() == 3 && price > 0) {
            throw new BackendServer.Failure("人民币课程请用支付宝或微信支付");
        }
        String balance = course.get("coinmode").getAsInt() == 2 ? "ball" : "coin";
        if (price > 0 && (!user.has(balance) || user.get(balance).getAsDouble() < price)) {
            throw new BackendServer.Failure("ball".equals(balance) ? "牛丸不足" : "牛币余额不足");
        }
    }

    private void pay(JsonObject user, JsonObject course, double price) throws BackendServer.Failure {
        synchronized (user) {
            checkPayable(user, course, price);
            String balance = course.get("coinmode").getAsInt() == 2 ? "ball" : "coin";
            if (price > 0) {
                user.addProperty(balance, (long) Math.ceil(user.get(balance).getAsDouble() - price));
            }
            bought(user).add(course.get("id").getAsInt());
            course.addProperty("subscribe", course.get("subscribe").getAsInt() + 1);
        }
    }

    /** The 牛币 a coupon of the user's takes off the course (at most its price); 0 without one. */
    private static double discount(JsonObject user, JsonObject course, String couponId, boolean useUp) throws BackendServer.Failure {
        if (couponId.isEmpty()) {
            return 0;
        }
        JsonArray coupons = user.has("assets") ? user.getAsJsonObject("assets").getAsJsonArray("coupons") : new JsonArray();
        for (JsonElement element : coupons) {
            JsonObject coupon = element.getAsJsonObject();
            if (text(coupon, "id").equals(couponId) && coupon.has("cid")
                    && ("0".equals(text(coupon, "cid")) || text(coupon, "cid").equals(text(course, "id")))) {
                if (useUp) {
                    coupons.remove(element);
                }
                return Math.min(coupon.get("amount").getAsDouble() * 100, course.get("prize").getAsDouble());
            }
        }
        throw new BackendServer.Failure("优惠券不可用");
    }

    // ---- helpers ----

    private static JsonArray bought(JsonObject user) {
        synchronized (user) {
            if (!user.has("courses")) {
                user.add("courses", new JsonArray());
            }
            return user.getAsJsonArray("courses");
        }
    }

    private static boolean owns(JsonObject user, JsonObject course) {
        return bought(user).contains(course.get("id"));
    }

    private String sessionUid(BackendServer.Request request) {
        try {
            return text(request.user(), "id");
        } catch (BackendServer.Failure notLoggedIn) {
            return "";
        }
    }

    private JsonObject course(String cid) throws BackendServer.Failure {
        JsonObject course = null;
        try {
            course = courses.get(Integer.parseInt(cid));
        } catch (NumberFormatException ignored) {
            // not a course id
        }
        if (course == null) {
            throw new BackendServer.Failure("课程不存在");
        }
        return course;
    }

    private static int lessons(JsonObject course) {
        int count = 0;
        for (JsonElement chapter : course.getAsJsonArray("chlist")) {
            count += chapter.getAsJsonObject().getAsJsonArray("classhours").size();
        }
        return count;
    }

    private static JsonObject page(List<JsonObject> items, BackendServer.Request request) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject all = new JsonObject();
        all.add("list", list);
        return Paging.page(all, request);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
