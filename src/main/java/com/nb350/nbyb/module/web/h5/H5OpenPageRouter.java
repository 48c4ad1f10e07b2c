/*
 * Routes an open-page request from an H5 page to a native screen. openPage first tries
 * routeByMediaMode, which switches on the bean's mediamode, and tries routeByPageCode, which
 * switches on pageCode, only when the first returns false or throws. Exceptions from either step
 * are caught and dropped, so an unknown or null code, or a bizInt that does not parse, ends with
 * no page opened rather than a crash. The callback is used only by the bind-mobile route.
 */
package com.nb350.nbyb.module.web.h5;

import android.content.Intent;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.H5OpenPageBean;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public class H5OpenPageRouter {

    public void openPage(WebViewH5Activity activity, H5OpenPageBean bean, CallBackFunction callback) {

        // The flag stays false when routeByMediaMode throws; for example, a null mediamode makes
        // the string switch throw NullPointerException, so page-code routing still runs.
        boolean routeByMediaModeOk = false;
        try {
            routeByMediaModeOk = routeByMediaMode(activity, bean);
        } catch (Exception e) {
        }

        if (!routeByMediaModeOk) {
            try {
                // The boolean result is not read, so an unmatched pageCode simply opens nothing.
                routeByPageCode(activity, bean, callback);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true once an activity has been started for mediamode 1, 2, 3, 7 or 8, and false for
     * any other non-null value.
     */
    private boolean routeByMediaMode(WebViewH5Activity activity, H5OpenPageBean bean) throws Exception {

        String mediamode = bean.getMediamode();

        switch (mediamode) {
            case "1":
                Intent intent1 = new Intent(activity, LiveRoomActivity.class);
                // bizInt is passed as the raw string and is not parsed here.
                intent1.putExtra("uid", bean.getBizInt());
                // Each media route adds FLAG_ACTIVITY_NEW_TASK; the page-code routes below do not.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);
                return true;
            // Modes 2 and 8 open the same video room with the same extra.
            case "2":
                Intent intent2 = new Intent(activity, VideoRoomActivity.class);
                intent2.putExtra("videoId", bean.getBizInt());
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent2);
                return true;
            case "3":
                Intent intent3 = new Intent(activity, WebViewH5Activity.class);
                // bizUrl is turned into a full address by ServerUrls.resolveBaseUrl, then wrapped
                // in a WebViewH5Bean for a new H5 activity.
                String h5Url = ServerUrls.resolveBaseUrl(bean.getBizUrl());
                intent3.putExtra("WebViewH5Bean", new WebViewH5Bean(h5Url));
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent3);
                return true;
            case "7":
                Intent intent7 = new Intent(activity, CourseRoomActivity.class);
                // parseInt runs before startActivity, so a non-numeric bizInt throws here with
                // nothing launched, and openPage then falls back to page-code routing; "42"
                // becomes intent_cid 42.
                intent7.putExtra("intent_cid", Integer.parseInt(bean.getBizInt()));
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent7);
                return true;
            case "8":
                Intent intent8 = new Intent(activity, VideoRoomActivity.class);
                intent8.putExtra("videoId", bean.getBizInt());
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent8);
                return true;
        }

        return false;
    }

    private boolean routeByPageCode(WebViewH5Activity activity, H5OpenPageBean bean, CallBackFunction callback) throws Exception {

        String pageCode = bean.getPageCode();

        // A null pageCode throws here, and openPage swallows the exception.
        switch (pageCode) {
            case "pageCode_course_home": {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("jumpFragment_level0FragmentClass", CourseFragment.class);
                activity.startActivity(intent);
                // This H5 activity is finished after MainActivity is asked to show CourseFragment,
                // so Back does not return to this page.
                activity.finish();
                return true;
            }
            case "pageCode_course_mine": {
                Intent intent = new Intent(activity, MyCourseActivity.class);
                activity.startActivity(intent);
                return true;
            }
            case "pageCode_coupon_mine": {
                Intent intent = new Intent(activity, CouponsActivity.class);
                activity.startActivity(intent);
                return true;
            }
            case "pageCode_user_info": {
                Intent intent = new Intent(activity, UserActivity.class);
                activity.startActivity(intent);
                return true;
            }
            case "pageCode_history": {
                int pageIndex = bean.getPageIndex();
                Intent intent = new Intent(activity, HistoryActivity.class);
                // pageIndex is passed to HistoryActivity as the page it opens on.
                intent.putExtra("intent_initPageIndex", pageIndex);
                activity.startActivity(intent);
                return true;
            }
            case "pageCode_homePage": {
                // bizInt must parse as an int; otherwise openPage swallows the exception and no
                // page opens.
                TeacherHomePageActivity.start(activity, Integer.parseInt(bean.getBizInt()));
                return true;
            }
            case "pageCode_bindMobile": {

                // The JS callback is handed to the activity before the bind page starts, so the
                // activity still holds it after this call returns; 1003 is passed through to
                // BindMobileActivity.start.
                activity.setJsCallback(callback);
                BindMobileActivity.start(activity, 1003);
                return true;
            }
            case "pageCode_UserHomePage": {
                UserHomePageActivity.start(activity, Integer.parseInt(bean.getBizInt()));
                return true;
            }
        }

        return false;
    }
}
