package com.nb350.nbyb.umengPush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.UmengPushBean;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.io.Serializable;

/**
 * Opens the target of a tapped push notification. The push extras arrive either as one
 * UmengPushBean under EXTRA_PUSH_BEAN or as the bean's keys (mediamode, bizInt ...) as plain
 * string extras. mediamode picks the screen, the same codes as the H5 open-page bridge:
 * 1 live room, 2 and 8 video room, 3 web page, 7 course room.
 */
public final class PushRouter {

    public static final String EXTRA_PUSH_BEAN = "data_UmengPushExtraBean";

    private PushRouter() {
    }

    /**
     * Reads the push bean from the intent; null when the intent carries no push.
     */
    public static UmengPushBean parseBean(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable serializable = intent.getSerializableExtra(EXTRA_PUSH_BEAN);
        if (serializable instanceof UmengPushBean) {
            return (UmengPushBean) serializable;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || TextUtils.isEmpty(extras.getString("mediamode"))) {
            return null;
        }
        UmengPushBean bean = new UmengPushBean();
        bean.mediamode = extras.getString("mediamode", "");
        bean.openflag = extras.getString("openflag", "");
        bean.bizInt = extras.getString("bizInt", "");
        bean.bizUrl = extras.getString("bizUrl", "");
        bean.bizStr = extras.getString("bizStr", "");
        return bean;
    }

    /**
     * Routes the push carried by the intent, if any.
     */
    public static void handleIntent(Activity activity, Intent intent) {
        UmengPushBean bean = parseBean(intent);
        if (bean != null) {
            route(activity, bean);
        }
    }

    /**
     * Starts the screen the push points at. Returns false when the bean names no known target.
     */
    public static boolean route(Activity activity, UmengPushBean bean) {
        if (activity == null || bean == null || bean.mediamode == null) {
            return false;
        }
        Intent intent;
        switch (bean.mediamode) {
            case "1":
                intent = new Intent(activity, LiveRoomActivity.class);
                intent.putExtra("uid", bean.bizInt);
                intent.putExtra("openflag", bean.openflag);
                break;
            case "2":
            case "8":
                intent = new Intent(activity, VideoRoomActivity.class);
                intent.putExtra("videoId", bean.bizInt);
                break;
            case "3":
                if (TextUtils.isEmpty(bean.bizUrl)) {
                    return false;
                }
                WebViewH5Activity.start(activity, ServerUrls.resolveBaseUrl(bean.bizUrl));
                return true;
            case "7":
                int cid;
                try {
                    cid = Integer.parseInt(bean.bizInt);
                } catch (NumberFormatException e) {
                    return false;
                }
                intent = new Intent(activity, CourseRoomActivity.class);
                intent.putExtra("intent_cid", cid);
                break;
            default:
                return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
