/*
 * Every public method returns quietly once release has cleared the activity. share builds a web
 * link with an optional thumbnail and opens the board, while shareImage sends a bitmap straight to
 * one platform. Both report through ResultListener, which shows a toast and then calls the
 * optional ShareCallback. authorize and onActivityResult pass straight through to UMShareAPI.
 */
package com.nb350.nbyb.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nb350.nbyb.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng share and third-party sign-in for one activity. The activity forwards its
 * onActivityResult here, and calls release in onDestroy.
 */
public class ShareHelper {

    /**
     * The board offers WeChat chat, WeChat moments and QQ, in that order.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    /**
     * Set to null by release; the null checks at the top of each method rely on it.
     */
    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Prepares the share service ahead of the first share.
     */
    public void init() {
        if (activity != null) {
            UMShareAPI.get(activity);
        }
    }

    /**
     * Opens the share board for a web link. imgUrl may be empty; callback may be null.
     */
    public void share(String url, String imgUrl, String title, String description, ShareCallback callback) {
        if (activity == null) {
            return;
        }
        // An empty link stops with a toast and opens no board; the callback is not called.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(activity, "分享链接为空");
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // With an empty imgUrl the link is shared without a thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(PLATFORMS)
                .setCallback(new ResultListener(callback))
                .open();
    }

    /**
     * Shares a picture straight to one platform.
     */
    public void shareImage(SHARE_MEDIA platform, Bitmap bitmap, ShareCallback callback) {
        // A null bitmap returns silently, and no toast or callback follows.
        if (activity == null || bitmap == null) {
            return;
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new ResultListener(callback))
                .share();
    }

    /**
     * Signs in with the platform and hands its user info to listener.
     */
    public void authorize(SHARE_MEDIA platform, UMAuthListener listener) {
        if (activity == null) {
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            // The SDK receives the results of the platform's screens only through this forwarding.
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        if (activity != null) {
            UMShareAPI.get(activity).release();
            // Clearing the activity after the SDK release turns every later call into a no-op.
            activity = null;
        }
    }

    /**
     * Toasts the outcome and passes it on.
     */
    private class ResultListener implements UMShareListener {
        private final ShareCallback callback;

        ResultListener(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
            if (callback != null) {
                callback.onResult(platform, true, null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Falls back to "分享失败" when the error carries no message.
            String message = t == null || t.getMessage() == null ? "分享失败" : t.getMessage();
            ToastUtils.show(message);
            if (callback != null) {
                callback.onResult(platform, false, message);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享已取消");
            if (callback != null) {
                // A cancel reaches the callback as a failure with the cancel text as its message.
                callback.onResult(platform, false, "分享已取消");
            }
        }
    }
}
