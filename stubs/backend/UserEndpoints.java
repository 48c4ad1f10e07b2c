// Part of the backend stand-in: accounts. Registered phones log in with their password or with the SMS code the
// stand-in "sent" (made per request, printed and kept here, since no SMS leaves this machine); a login opens a session
// (cookie nbyb_sid). QQ/WeChat accounts are made at their first login and get a phone by binding one; a password
// reset with an SMS code holds for the next login.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UserEndpoints {
    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    static void register(BackendServer server) {
        Map<String, JsonObject> users = server.users;
        for (JsonElement user : server.data("users").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
        // QQ/WeChat accounts by platform and openid
        Map<String, JsonObject> thirdUsers = new ConcurrentHashMap<>();
        server.register("/user/sendVCode", request -> {
            String phone = phone(request);
            String type = request.param("type");
            if (("login".equals(type) || "backpwd".equals(type)) && !users.containsKey(phone)) {
                throw new BackendServer.Failure("该手机号未注册");
            }
            if ("register".equals(type) && users.containsKey(phone)) {
                throw new BackendServer.Failure("该手机号已注册");
            }
            if ("thirdbind".equals(type) && users.containsKey(phone)) {
                throw new BackendServer.Failure("该手机号已绑定其他账号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + " (" + type + "): " + code);
            return "验证码已发送";
        });
        // "1": registered, log in; "2": new, register
        server.register("/user/checkPhone", request -> users.containsKey(phone(request)) ? "1" : "2");
        server.register("/user/login", request -> {
            JsonObject user = users.get(phone(request));
            if (user == null) {
                throw new BackendServer.Failure("该手机号未注册");
            }
            String password = request.param("password");
            if (password.isEmpty() && request.param("smsCode").isEmpty()) {
                throw new BackendServer.Failure("请输入密码或验证码");
            }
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
            JsonObject user = newUser(users.size() + thirdUsers.size(), phone,
                    request.param("nick").isEmpty() ? "用户" + phone.substring(phone.length() - 4) : request.param("nick"));
            user.addProperty("phone", phone);
            user.addProperty("password", request.param("password"));
            users.put(phone, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("inviteflag", !request.param("inviteCode").isEmpty());
            return answer;
        });
        server.register("/user/thirdLogin", request -> {
            String platform = request.param("platform");
            String openid = request.param("openid");
            if (!("11".equals(platform) || "22".equals(platform)) || openid.isEmpty()) {
                throw new BackendServer.Failure("参数不全登录失败");
            }
            JsonObject user = thirdUsers.get(platform + ":" + openid);
            if (user == null) {
                String nick = request.param("nick").isEmpty() ? "用户" + openid.substring(Math.max(0, openid.length() - 4)) : request.param("nick");
                user = newUser(users.size() + thirdUsers.size(), ("11".equals(platform) ? "qq_" : "wx_") + openid, nick);
                user.addProperty("thirdstatus", "1");
                JsonObject third = new JsonObject();
                third.addProperty("uid", user.get("id").getAsString());
                third.addProperty("type", platform);
                third.addProperty("openid", openid);
                third.addProperty("sex", request.param("sex"));
                third.addProperty("nick", nick);
                third.addProperty("avatar", request.param("avatar"));
                third.addProperty("time", user.get("createtime").getAsString());
                user.add("userThird", third);
                thirdUsers.put(platform + ":" + openid, user);
            }
            return login(request, user);
        });
        server.register("/user/bindMobile", request -> {
            JsonObject user = request.user();
            String phone = phone(request);
            if (users.containsKey(phone)) {
                throw new BackendServer.Failure("该手机号已绑定其他账号");
            }
            if (!smsCodeMatches(server, request)) {
                throw new BackendServer.Failure("验证码错误");
            }
            users.values().remove(user);
            user.addProperty("phone", phone);
            user.addProperty("loginname", phone);
            users.put(phone, user);
            return "绑定成功";
        });
        // opType "1": a forgotten password is set anew with the SMS code sent for "backpwd"
        server.register("/user/pwdOperator", request -> {
            JsonObject user = users.get(phone(request));
            if (user == null) {
                throw new BackendServer.Failure("该手机号未注册");
            }
            String password = request.param("password");
            if (password.length() < 6 || password.length() > 18) {
                throw new BackendServer.Failure("密码长度要求6～18位");
            }
            if (!smsCodeMatches(server, request)) {
                throw new BackendServer.Failure("验证码错误");
            }
            user.addProperty("password", password);
            return "密码重置成功";
        });
        server.register("/user/logout", request -> {
            request.user();
            server.sessions.remove(request.sessionId);
            return "退出登录成功";
        });
        server.register("/user/setDeviceToken", request -> {
            request.user().addProperty("deviceToken", request.param("deviceToken"));
            JsonObject answer = new JsonObject();
            answer.addProperty("devicetoken", request.param("deviceToken"));
            return answer;
        });
        // the newcomer activity page, for a logged-in user
        server.register("/act/newAct", request -> {
            request.user();
            return server.data("/act/newAct");
        });
    }

    private static JsonObject newUser(int count, String loginname, String nick) {
        JsonObject user = new JsonObject();
        String id = String.valueOf(30001 + count);
        user.addProperty("id", id);
        user.addProperty("loginname", loginname);
        user.addProperty("nick", nick);
        user.addProperty("level", "1");
        user.addProperty("invitecode", "NB" + id);
        JsonArray roles = new JsonArray();
        roles.add("1");
        user.add("roles", roles);
        user.addProperty("coin", 0);
        user.addProperty("ball", 0);
        user.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return user;
    }

    private static String phone(BackendServer.Request request) throws BackendServer.Failure {
        String phone = request.param("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("请输入正确的手机号");
        }
        return phone;
    }

    /** A code matches once: it is used up by the call it authorises. */
    private static boolean smsCodeMatches(BackendServer server, BackendServer.Request request) {
        String sent = server.smsCodes.get(request.param("phone"));
        return sent != null && sent.equals(request.param("smsCode")) && server.smsCodes.remove(request.param("phone"), sent);
    }

    /** Opens a session for the user and answers as the app's LoginBean: {token, userinfo}. */
    static JsonObject login(BackendServer.Request request, JsonObject user) {
        request.login(user);
        JsonObject answer = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        request.server.tokens.put(token, user);
        answer.addProperty("token", token);
        answer.add("userinfo", profile(user));
        return answer;
    }

    /** The account as the app's LoginBean.userinfo. */
    static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "loginname", "nick", "avatar", "level", "roomnum", "invitecode", "roles",
                "thirdstatus", "createtime", "userThird"}) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        info.addProperty("srcnick", user.get("nick").getAsString());
        return info;
    }
}
