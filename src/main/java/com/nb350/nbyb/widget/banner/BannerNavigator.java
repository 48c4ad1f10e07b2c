/*
 * Static-only router from one banner item to a screen. mediamode picks the target and bizInt
 * carries the id. For the live and video rooms the id goes as a string extra, for the course room
 * as its own value. A null activity or item does nothing.
 */
package com.nb350.nbyb.widget.banner;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

/**
 * Opens the page a banner item points to, by its mediamode: 1 live room, 2 and 8 video room,
 * 3 web page, 7 course room. Other modes open the item's web link when it has one.
 */
public class BannerNavigator {

    /**
     * Private constructor: the class is used only through navigate.
     */
    private BannerNavigator() {
    }

    public static void navigate(Activity activity, pstbiz_list item) {
        if (activity == null || item == null) {
            return;
        }
        switch (item.mediamode) {
            case 1: {
                Intent intent = new Intent(activity, LiveRoomActivity.class);
                // bizInt travels as text under "uid", e.g. 1024 becomes "1024".
                intent.putExtra("uid", String.valueOf(item.bizInt));
                activity.startActivity(intent);
                break;
            }
            case 2:
            case 8: {
                Intent intent = new Intent(activity, VideoRoomActivity.class);
                intent.putExtra("videoId", String.valueOf(item.bizInt));
                activity.startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent(activity, CourseRoomActivity.class);
                // Unlike the cases above, the id goes unconverted under "intent_cid".
                intent.putExtra("intent_cid", item.bizInt);
                activity.startActivity(intent);
                break;
            }
            case 3:
            default:
                // Mode 3 shares this branch with every unlisted mode; a null or empty bizUrl opens
                // nothing.
                if (!TextUtils.isEmpty(item.bizUrl)) {
                    WebViewH5Activity.start(activity, ServerUrls.resolveBaseUrl(item.bizUrl));
                }
                break;
        }
    }
}
