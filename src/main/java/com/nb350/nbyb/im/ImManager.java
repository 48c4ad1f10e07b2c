/*
 * This reconnects the IM client for the cached user. It reads the IM server settings and the
 * login, closes any live connection, installs a handshake built from the token and user id, then
 * connects.
 */
package com.nb350.nbyb.im;

import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.util.UserCache;
import com.nortanex.nb350.uikit.TaoUIKit;

import app.config.TaoIMConfig;
import app.imsdk.client.DefaultImClient;
import app.imsdk.client.Handshake;

/**
 * 群聊 IM 的登录：用户登录后，用他的 token 重新连接 TaoIM 服务器；设置中没有 IM 服务器时不连接。
 */
public class ImManager {

    public static void login() {
        TaoIMConfig config = TaoIMConfig.fromSettings();
        LoginBean login = UserCache.getLoginBean();
        // If the settings, the login or its user info is missing, the method returns early, and an
        // existing connection stays untouched.
        if (config == null || login == null || login.userinfo == null) {
            return;
        }
        DefaultImClient client = TaoUIKit.getImClient();
        // The current connection is closed first, so calling login again reconnects with the
        // newest token.
        if (client.isConnected2()) {
            client.disconnect();
        }
        client.setHandshake(new Handshake.Builder(login.token)
                .setContext(TaoUIKit.getContext())
                .setCid(login.userinfo.id)
                .build());
        client.connect(config);
    }
}
