// Part of the backend stand-in: the start-up calls (app config, IM server address, unread counts).
package backend;

import com.google.gson.JsonObject;

final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(BackendServer server) {
        // the resource server is this stand-in too
        server.register("/app/conf", request -> {
            JsonObject conf = server.data("/app/conf").getAsJsonObject();
            conf.addProperty("res_server", server.url());
            return conf;
        });
        // the live IM stand-in listens on this machine; its port is set by whoever starts it
        server.register("/im/server", request -> {
            JsonObject address = new JsonObject();
            address.addProperty("ip", "127.0.0.1");
            address.addProperty("port", Integer.getInteger("nbyb.im.port", 0));
            return address;
        });
        server.register("/msg/readFlag", request -> {
            JsonObject user = request.user();
            JsonObject flags = new JsonObject();
            for (String key : new String[]{"syscount", "innercount", "noticecount"}) {
                flags.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
            }
            return flags;
        });
    }
}
