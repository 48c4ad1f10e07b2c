package com.nb350.nbyb.share;

import com.nb350.nbyb.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives the user info of a third-party sign-in (ShareHelper.authorize). Callers override
 * onComplete; a failed or cancelled sign-in is shown as a toast.
 */
public abstract class WechatAuthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * data holds the platform's user info: uid, openid, unionid, name, gender, profile_image_url ...
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.show("授权失败" + (t == null || t.getMessage() == null ? "" : "：" + t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.show("授权已取消");
    }
}
