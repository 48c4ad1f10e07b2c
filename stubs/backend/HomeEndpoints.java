// Part of the backend stand-in: the home and live tabs' endpoints. Positions are the data entries "pstbiz:<pstcode>"
// (/pstbiz/pagelist itself is answered in VideoEndpoints; the live positions come from a list source here), media
// types are "mediatype:<type>", feature switches "sys:switches", courses "edu:courses".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        // the lives of a live media type, narrowed by the tag: a child type's code, or the type's own (全部)
        VideoEndpoints.addListSource(server, (pstcode, request) -> {
            if (!isLivePosition(server, pstcode)) {
                return null;
            }
            String type = request.param("type");
            JsonArray lives = new JsonArray();
            for (JsonElement live : server.data("pstbiz:" + pstcode).getAsJsonArray()) {
                JsonObject object = live.getAsJsonObject();
                if (type.isEmpty() || type.equals(text(object, "bizTypeCode")) || type.equals(text(object, "bizParentCode"))) {
                    lives.add(object);
                }
            }
            return lives;
        });
        // the first pageSize entries of a position (banners); a live room's contribution ranking room_u_<period>_bank
        // is of the room asked for (code, its lecturer's uid)
        server.register("/pstbiz/list", request -> {
            String pstcode = request.param("pstcode");
            JsonElement items = pstcode.matches("room_u_\\w+_bank") ? AssetEndpoints.ranks(server, pstcode.split("_")[2], request.param("code"))
                    : server.data("pstbiz:" + pstcode);
            if (items == null) {
                throw new BackendServer.Failure("推荐位不存在: " + request.param("pstcode"));
            }
            return Paging.page(listOf(items.getAsJsonArray()), request).getAsJsonArray("list");
        });
        // media types of one kind: the top level, or the children of parentCode
        server.register("/mediatype/mediaTypeList", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement type : mediaTypes(server, request.param("type"))) {
                JsonObject object = type.getAsJsonObject();
                if (text(object, "level").equals(request.param("level")) && text(object, "parentcode").equals(request.param("parentCode"))) {
                    found.add(object);
                }
            }
            return Paging.page(listOf(found), request);
        });
        // a feature switch: ok while it is open
        server.register("/sys/check", request -> {
            JsonObject switches = server.data("sys:switches").getAsJsonObject();
            String key = request.param("key");
            if (!switches.has(key) || !switches.get(key).getAsBoolean()) {
                throw new BackendServer.Failure("该功能暂未开放");
            }
            return new JsonObject();
        });
        // courses of a topic (cid), the best-selling first for list type 1
        server.register("/edu/cList", request -> {
            JsonArray courses = new JsonArray();
            for (JsonElement course : server.data("edu:courses").getAsJsonArray()) {
                String cid = request.param("cid");
                if (cid.isEmpty() || cid.equals(text(course.getAsJsonObject(), "topicId"))) {
                    courses.add(course);
                }
            }
            if ("1".equals(request.param("typeOfList"))) {
                courses = VideoEndpoints.sortedBy(courses, "subscribe");
            }
            return Paging.page(listOf(courses), request);
        });
    }

    private static JsonArray mediaTypes(BackendServer server, String type) {
        JsonElement types = server.data("mediatype:" + type);
        return types == null ? new JsonArray() : types.getAsJsonArray();
    }

    private static boolean isLivePosition(BackendServer server, String pstcode) {
        for (JsonElement type : mediaTypes(server, "1")) {
            if (pstcode.equals(text(type.getAsJsonObject(), "pstcode"))) {
                return server.data("pstbiz:" + pstcode) != null;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static JsonObject listOf(JsonArray items) {
        JsonObject source = new JsonObject();
        source.add("list", items);
        return source;
    }
}
