package com.nb350.nbyb.module.web;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nb350.nbyb.bean.common.H5OpenPageBean;
import com.nb350.nbyb.bean.common.UmengShareUrlBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.bridgeWebView.NbBridgeWebView;
import com.nb350.nbyb.module.web.h5.H5OpenPageRouter;

/**
 * H5 to native: the handlers the page calls through the bridge. Data arrives as JSON.
 * <ul>
 * <li>openPage (H5OpenPageBean): opens a native page</li>
 * <li>shareUrl (UmengShareUrlBean): share entrance or board; answers {ok, msg, data: platform}</li>
 * <li>inviteFriend: the invite dialog</li>
 * <li>login: the login screen; the page reloads afterwards</li>
 * </ul>
 */
public class BridgeHandler {

    public static final String OPEN_PAGE = "openPage";
    public static final String SHARE_URL = "shareUrl";
    public static final String INVITE_FRIEND = "inviteFriend";
    public static final String LOGIN = "login";

    private final WebViewH5Activity activity;
    private final NbBridgeWebView webView;
    private final H5OpenPageRouter router = new H5OpenPageRouter();
    private final Gson gson = new Gson();

    public BridgeHandler(WebViewH5Activity activity, NbBridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        registerHandlers();
    }

    private void registerHandlers() {
        webView.registerHandler(OPEN_PAGE, (data, function) -> {
            activity.appendDebugLog("【H5调用】" + OPEN_PAGE + ": " + data);
            H5OpenPageBean bean = parse(data, H5OpenPageBean.class);
            if (bean != null) {
                router.openPage(activity, bean, function);
            }
        });

        webView.registerHandler(SHARE_URL, (data, function) -> {
            activity.appendDebugLog("【H5调用】" + SHARE_URL + ": " + data);
            UmengShareUrlBean bean = parse(data, UmengShareUrlBean.class);
            if (bean != null) {
                activity.showShareEntrance(bean, (platform, success, message) -> {
                    NbybHttpResponse<String> result = new NbybHttpResponse<>();
                    result.ok = success;
                    result.msg = message;
                    result.data = platform == null ? null : platform.name();
                    function.onCallBack(gson.toJson(result));
                });
            }
        });

        webView.registerHandler(INVITE_FRIEND, (data, function) -> {
            activity.appendDebugLog("【H5调用】" + INVITE_FRIEND);
            activity.showInviteDialog();
        });

        webView.registerHandler(LOGIN, (data, function) -> {
            activity.appendDebugLog("【H5调用】" + LOGIN);
            Intent intent = new Intent(activity, LoginActivity.class);
            // LoginActivity compares this with the new-user activity page it may open.
            intent.putExtra(WebViewH5Activity.EXTRA_URL, webView.getUrl());
            activity.startActivityForResult(intent, WebViewH5Activity.REQUEST_RELOAD_AFTER_LOGIN);
        });
    }

    /**
     * Null, with a log line, when data is empty or not the expected JSON.
     */
    private <T> T parse(String data, Class<T> type) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return gson.fromJson(data, type);
        } catch (JsonSyntaxException e) {
            activity.appendDebugLog("【参数错误】" + data);
            return null;
        }
    }
}
