// Part of the backend stand-in: accounts. Registered phones log in with their password or with the SMS code the
// stand-in "sent" (kept here, since no SMS leaves this machine); a login opens a session (cookie nbyb_sid).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class UserEndpoints {
    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    static void register(BackendServer server) {
        Map<String, JsonObject> users = server.users;
        for (JsonElement user : server.data("users").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
        server.register("/user/sendVCode", request -> {
            String phone = phone(request);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.smsCodes.put(phone, code);
            return "";
        });
        server.register("/user/checkPhone", request -> users.containsKey(phone(request)) ? "1" : "0");
        server.register("/user/login", request -> {
            JsonObject user = users.get(phone(request));
            if (user == null) {
                throw new BackendServer.Failure("该手机号未注册");
            }
            String password = request.param("password");
            if (!password.isEmpty() ? !password.equals(user.get("password").getAsString()) : !smsCodeMatches(server, request)) {
                throw new BackendServer.Failure(password.isEmpty() ? "验证码错误" : "密码错误");
            }
            return login(request, user);
        });
        server.register("/user/registSmsVcode", request -> {
            String phone = phone(request);
            if (users.containsKey(phone)) {
                throw new BackendServer.Failure("该手机号已注册");
            }
            if (!smsCodeMatches(server, request)) {
                throw new BackendServer.Failure("验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(30000 + users.size()));
            user.addProperty("loginname", phone);
            user.addProperty("phone", phone);
            user.addProperty("password", request.param("password"));
            user.addProperty("nick", request.param("nick").isEmpty() ? "用户" + phone.substring(phone.length() - 4) : request.param("nick"));
            user.addProperty("level", "1");
            user.addProperty("invitecode", "NB" + phone.substring(phone.length() - 5));
            JsonArray roles = new JsonArray();
            roles.add("1");
            user.add("roles", roles);
            user.addProperty("coin", 0);
            user.addProperty("ball", 0);
            users.put(phone, user);
            return login(request, user);
        });
        server.register("/user/setDeviceToken", request -> {
            request.user().addProperty("deviceToken", request.param("deviceToken"));
            JsonObject answer = new JsonObject();
            answer.addProperty("devicetoken", request.param("deviceToken"));
            return answer;
        });
    }

    private static String phone(BackendServer.Request request) throws BackendServer.Failure {
        String phone = request.param("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("请输入正确的手机号");
        }
        return phone;
    }

    private static boolean smsCodeMatches(BackendServer server, BackendServer.Request request) {
        String sent = server.smsCodes.get(request.param("phone"));
        return sent != null && sent.equals(request.param("smsCode"));
    }

    /** Opens a session for the user and answers as the app's LoginBean: {token, userinfo}. */
    static JsonObject login(BackendServer.Request request, JsonObject user) {
        request.login(user);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "loginname", "nick", "level", "roomnum", "invitecode", "roles"}) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        info.addProperty("srcnick", user.get("nick").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        answer.add("userinfo", info);
        return answer;
    }
}
