/*
 * Robolectric tests for the lecturer's management centre, run as a lecturer who is logged in
 * during setUp. centre opens it from the user centre and waits for the room to show. page taps an
 * entry and returns the file name of the H5 address it starts. room reads room 20001 from the
 * backend, so that expected values follow the fixture instead of being written into the tests. The
 * tests cover the room header, the H5 entries, courses, gifts by period, the contribution ranking
 * and its refresh, and the saving of the forecast and the room title, including a refused empty
 * title.
 */
package com.nb350.nbyb.old;

import static com.nb350.nbyb.module.asset.AssetScreens.called;
import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.module.t_mgr_contribution.ContributionActivity;
import com.nb350.nbyb.module.t_mgr_course.TCourseListActivity;
import com.nb350.nbyb.module.t_mgr_earning.EarningActivity;
import com.nb350.nbyb.module.t_mgr_forecast.LiveForecastActivity;
import com.nb350.nbyb.module.t_mgr_setting.LiveSettingActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.LiveEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class TManagerActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Every test here needs the lecturer account, whose centre shows the nick 王老师.
        run.login("13900000002", "teach123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The lecturer's centre, from the user centre's media-owner header, its room shown. */
    private TManagerActivity centre() throws Exception {
        // The centre fills in asynchronously, so the wait covers both the nick and the course-list
        // container becoming visible.
        TManagerActivity centre = (TManagerActivity) open(AssetScreens.userCentre(run), "媒体主管理中心");
        AppRun.waitFor(() -> text(centre, R.id.tv_nick).equals("王老师")
                && centre.findViewById(R.id.rl_courseListContainer).getVisibility() == View.VISIBLE);
        return centre;
    }

    private static String page(Activity from, String text) {
        // The tapped entry must start WebViewH5Activity. The address is cut after its last slash;
        // for example, .../managlist.html gives managlist.html, and an address with no slash is
        // returned whole because -1 + 1 is 0.
        tap(from, text);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), next.getComponent().getClassName());
        String url = ((WebViewH5Bean) next.getSerializableExtra("WebViewH5Bean")).getUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static String room(AppRun run, String field) throws Exception {
        // This reads the field from the backend's record of room 20001 as a string, the same value
        // the screens load.
        return LiveEndpoints.room(run.backend, "20001").get(field).getAsString();
    }

    @Test
    public void theCentreShowsTheRoomAndOpensTheCommunityPunchCardAndHomeworkPages() throws Exception {
        TManagerActivity centre = centre();
        assertEquals("房间号: 20001", text(centre, R.id.tv_roomNumber));
        // The fan count is taken from the backend at the time of the test, not fixed in the test.
        assertEquals("已关注: " + room(run, "fanscount"), text(centre, R.id.tv_fanCount));
        assertEquals("managlist.html", page(centre, "社群管理"));
        assertEquals("cardmanage.html", page(centre, "打卡管理"));
        assertEquals("tasklist.html", page(centre, "作业管理"));
    }

    @Test
    public void coursesEarningsContributionsTheForecastAndTheRoomTitle() throws Exception {
        TManagerActivity centre = centre();
        TCourseListActivity courses = (TCourseListActivity) open(centre, "课程列表");
        AppRun.waitFor(() -> AppRun.texts(courses).containsAll(Arrays.asList("A股短线实战：从选股到离场", "199元", "990牛币", "免费")));

        // today's gifts
        EarningActivity earning = (EarningActivity) open(centre, "收礼明细");
        AppRun.waitFor(() -> text(earning, R.id.tv_giftCount).equals("40"));
        assertEquals("2", text(earning, R.id.tvGiftNum));
        // the period: this week's gifts
        long giftCalls = called(run, "/teacher/gainList");
        earning.findViewById(R.id.titleview_tv_right).performClick();
        // The tx_2 item of the period popup picks 本周. The request's startDate must then be this
        // week's Monday formatted as yyyy-MM-dd.
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.tx_2).performClick();
        AppRun.waitFor(() -> called(run, "/teacher/gainList") > giftCalls);
        assertEquals("本周", text(earning, R.id.titleview_tv_right));
        assertEquals(DateUtils.formatMillis(DateUtils.getMondayOfWeek().getTime(), "yyyy-MM-dd"),
                lastCall(run, "/teacher/gainList").get("startDate"));
        AppRun.idle(); // lets Butter Knife's click debounce go

        // the day's contributors, as the live room ranks them
        JsonObject first = run.backend.data("pstbiz:room_u_day_bank").getAsJsonArray().get(0).getAsJsonObject();
        ContributionActivity contribution = (ContributionActivity) open(centre, "贡献榜");
        waitForText(contribution, "贡献值 " + first.get("bizRanking").getAsInt());
        assertTrue(AppRun.texts(contribution).contains(first.get("nick").getAsString()));
        // a pull-down shows the ranking again in place of the rows shown
        RecyclerView ranks = contribution.findViewById(R.id.recyclerview);
        int rows = ranks.getAdapter().getItemCount();
        assertTrue(rows > 0);
        SpringView spring = contribution.findViewById(R.id.springView);
        // The refresh is done once child 1 of the SpringView is no longer visible. An unchanged
        // row count shows that the ranking replaced the rows rather than being appended to them.
        spring.callFresh();
        AppRun.waitFor(() -> spring.getChildAt(1).getVisibility() != View.VISIBLE);
        assertEquals(rows, ranks.getAdapter().getItemCount());

        // the forecast is saved on leaving
        LiveForecastActivity forecast = (LiveForecastActivity) open(centre, "直播预告");
        String notice = room(run, "notice");
        AppRun.waitFor(() -> text(forecast, R.id.etNotice).equals(notice));
        ((EditText) forecast.findViewById(R.id.etNotice)).setText("周三晚八点：美股财报季解读");
        // Pressing back is what saves the edited notice. The toast, the finishing activity and the
        // backend's new notice all confirm it.
        forecast.findViewById(R.id.titleview_iv_back).performClick();
        waitForToast("直播预告修改成功");
        assertTrue(forecast.isFinishing());
        assertEquals("周三晚八点：美股财报季解读", room(run, "notice"));

        String title = room(run, "roomtitle");
        LiveSettingActivity setting = (LiveSettingActivity) open(centre, "直播设置");
        // The settings fields are filled from the room's current title and placard. Saving writes
        // the new title to the backend and finishes the screen.
        AppRun.waitFor(() -> text(setting, R.id.etTitle).equals(title));
        assertEquals(room(run, "placard"), text(setting, R.id.etPlacard));
        ((EditText) setting.findViewById(R.id.etTitle)).setText("王老师：A股年末行情");
        tap(setting, "保存");
        AppRun.waitFor(setting::isFinishing);
        assertEquals("王老师：A股年末行情", room(run, "roomtitle"));
    }

    @Test
    public void aRoomWithoutATitleIsNotSaved() throws Exception {
        String title = room(run, "roomtitle");
        LiveSettingActivity setting = (LiveSettingActivity) open(centre(), "直播设置");
        AppRun.waitFor(() -> text(setting, R.id.etTitle).equals(title));
        ((EditText) setting.findViewById(R.id.etTitle)).setText("");
        tap(setting, "保存");
        waitForToast("直播间标题不能为空");
        // An empty title stops at the toast, and updateRoom is never called.
        assertEquals(0, called(run, "/room/updateRoom"));
    }
}
