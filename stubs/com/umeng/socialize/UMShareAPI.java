// Stand-in for Umeng sign-in: hands back a fixed test account through the listener; nothing leaves the machine.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The test account's profile on platform, under Umeng's keys.
     */
    public static Map<String, String> testAccount(SHARE_MEDIA platform) {
        String p = platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", "test_" + p + "_uid");
        data.put("openid", "test_" + p + "_openid");
        data.put("unionid", "test_" + p + "_unionid");
        data.put("access_token", "test_" + p + "_token");
        data.put("accessToken", "test_" + p + "_token");
        data.put("refresh_token", "test_" + p + "_refresh");
        data.put("expiration", "7200");
        data.put("name", "测试用户");
        data.put("screen_name", "测试用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        data.put("city", "上海");
        data.put("province", "上海");
        data.put("country", "中国");
        return data;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            listener.onStart(platform);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // This stub always returns true, whereas the library checks whether the platform's app is
        // installed on the device.
        return true;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * This is empty in the stub, whereas the library needs this call to finish a sign-in or share
     * that comes back from the platform's app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                authorized.add(platform);
                listener.onComplete(platform, action, testAccount(platform));
            }
        });
    }
}
