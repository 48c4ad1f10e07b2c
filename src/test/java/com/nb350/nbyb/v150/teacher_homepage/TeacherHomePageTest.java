/*
 * Checks the teacher home page as reached from a dynamic's author in the community feed, seen by a
 * guest, a logged-in user and the page's own teacher, against the AppRun backend. fromFeed
 * launches the page from the intent the feed row fired and waits until the large header shows a
 * name, so each test starts with the profile loaded. Assertions combine header texts and button
 * visibility with lists found by fragment class. They also check the parameters of recorded
 * backend calls such as follow, delete and album requests.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.awaitCall;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.calls;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.url;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.cmty.CmtyScreens;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.cmty.CmtyFragment;
import com.nb350.nbyb.v150.teacher_homepage.course.CourseFragment;
import com.nb350.nbyb.v150.teacher_homepage.dynamic.DynamicFragment;
import com.nb350.nbyb.v150.teacher_homepage.video.VideoFragment;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TeacherHomePageTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** A teacher's page, opened from the author of a dynamic in the community feed. */
    private TeacherHomePageActivity fromFeed(String dynamic) throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        row(CmtyScreens.feed(main, 0), dynamic).findViewById(R.id.tv_author).performClick();
        // started returns the intent the feed fired, and AppRun.start launches it so the page can
        // be driven directly.
        TeacherHomePageActivity page = (TeacherHomePageActivity) AppRun.start(started(main, TeacherHomePageActivity.class));
        // The name field fills once profile data arrives, so a non-empty name means the header is
        // loaded.
        AppRun.waitFor(() -> ((TextView) page.findViewById(R.id.largeHeader).findViewById(R.id.tv_name)).getText().length() > 0);
        return page;
    }

    @Test
    public void theTeacherPageShowsTheProfileAndTheDynamicTabWithItsCount() throws Exception {
        TeacherHomePageActivity page = fromFeed("短线交易的三条纪律");
        View header = page.findViewById(R.id.largeHeader);
        waitForTexts(header, "大咖主页", "王老师", "1280", "短线", "趋势", "十年A股实战经验，擅长短线趋势交易。");
        // A plain teacher keeps the certification tag hidden, and the profile is requested with
        // teacherUid 20001.
        assertEquals(View.GONE, header.findViewById(R.id.iv_certificationTag).getVisibility());
        assertEquals("20001", calls(run, "/cbo/mediaCenter").get(0).get("teacherUid"));
        RecyclerView dynamics = CmtyScreens.list(page, DynamicFragment.class);
        waitForTexts(dynamics, "全部动态（7）", "短线交易的三条纪律");
        assertEquals(0, page.viewPager.getCurrentItem());

        // The second author is an institution: its header shows the certified label and makes the
        // tag visible.
        TeacherHomePageActivity institution = fromFeed("今日A股收评：沪指震荡收涨");
        waitForTexts(institution.findViewById(R.id.largeHeader), "认证机构", "牛币财经研究院", "5600");
        assertEquals(View.VISIBLE, institution.findViewById(R.id.largeHeader).findViewById(R.id.iv_certificationTag).getVisibility());
    }

    @Test
    public void aLoggedInUserFollowsAndUnfollowsTheTeacherWithTheFansCountAndSharesThePage() throws Exception {
        TeacherHomePageActivity guest = fromFeed("今日A股收评：沪指震荡收涨");
        // A guest's follow tap starts login instead of sending a call.
        guest.findViewById(R.id.largeHeader).findViewById(R.id.tv_likeBtn).performClick();
        started(guest, LoginActivity.class);

        run.login("13800000001", "nbyb123");
        TeacherHomePageActivity page = fromFeed("今日A股收评：沪指震荡收涨");
        View header = page.findViewById(R.id.largeHeader);
        TextView follow = header.findViewById(R.id.tv_likeBtn);
        // Waits for the follow-status query first, so the button's starting state comes from the
        // backend.
        AppRun.waitFor(() -> !calls(run, "/attention/attenFlag").isEmpty());
        waitForTexts(header, "关注", "5600");
        // Following sends followValue 1 for teacherUid 20003 and raises the fans count from 5600
        // to 5601. Both headers then read followed. The second tap sends 3 and the count returns
        // to 5600.
        follow.performClick();
        Map<String, String> sent = awaitCall(run, "/attention/attentionOperator", 0);
        assertEquals("20003", sent.get("teacherUid"));
        assertEquals("1", sent.get("followValue"));
        waitForTexts(header, "已关注", "5601");
        waitForTexts(page.findViewById(R.id.smallHeader), "已关注");

        follow.performClick();
        assertEquals("3", awaitCall(run, "/attention/attentionOperator", 1).get("followValue"));
        waitForTexts(header, "5600");
        AppRun.waitFor(() -> "关注".equals(follow.getText().toString()));

        // Share opens a dialog headed by the share prompt.
        header.findViewById(R.id.iv_share).performClick();
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("分享到"));
    }

    @Test
    public void theTeacherSeesTheTabsAndDeletesOwnDynamicsAfterConfirming() throws Exception {
        // Logged in as this page's teacher, the publish button shows and the follow button is
        // hidden.
        run.login("13900000002", "teach123");
        TeacherHomePageActivity page = fromFeed("短线交易的三条纪律");
        assertEquals(View.VISIBLE, page.findViewById(R.id.publishButton).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.largeHeader).findViewById(R.id.tv_likeBtn).getVisibility());
        RecyclerView dynamics = CmtyScreens.list(page, DynamicFragment.class);
        waitForTexts(dynamics, "全部动态（7）");
        row(dynamics, "短线交易的三条纪律").performClick();
        // Tapping a row opens its dynamic page in a web view, addressed by dynamicid 1002.
        assertTrue(url(started(page, WebViewH5Activity.class)).endsWith("dynamic.html?dynamicid=1002"));
        // Delete asks first. Confirming sends operator 10 with dynId 1002 and removes the row from
        // the list.
        row(dynamics, "短线交易的三条纪律").findViewById(R.id.tv_deleteBtn).performClick();
        CmtyScreens.view(AppRun.dialog().getWindow().getDecorView(), "删除").performClick();
        Map<String, String> delete = awaitCall(run, "/cbo/operator", 0);
        assertEquals("10", delete.get("operator"));
        assertEquals("1002", delete.get("dynId"));
        AppRun.waitFor(() -> !AppRun.texts(dynamics).toString().contains("短线交易的三条纪律"));

        RecyclerView tabs = page.findViewById(R.id.indicatorList);
        // Indicator rows 1 to 3 switch to courses, videos and communities, and each list is found
        // by its fragment class.
        row(tabs, 1).performClick();
        waitForTexts(CmtyScreens.list(page, CourseFragment.class), "K线形态精讲", "短线选股十法");
        row(tabs, 2).performClick();
        RecyclerView videos = CmtyScreens.list(page, VideoFragment.class);
        // The video tab requests the album_video list with topicId 101, the same album id the
        // header's album button passes.
        Map<String, String> albumList = calls(run, "/pstbiz/pagelist").stream().filter(c -> "album_video".equals(c.get("pstcode"))).findFirst().get();
        assertEquals("101", albumList.get("topicId"));
        AppRun.waitFor(() -> videos.getAdapter().getItemCount() > 1);
        row(tabs, 3).performClick();
        RecyclerView communities = CmtyScreens.list(page, CmtyFragment.class);
        waitForTexts(communities, "王老师短线群", "K线入门班");
        row(communities, "K线入门班").performClick();
        started(page, WebViewH5Activity.class);
    }

    @Test
    public void theHeaderEntersTheLiveRoomOpensTheAlbumAndTheBrokerPage() throws Exception {
        TeacherHomePageActivity page = fromFeed("短线交易的三条纪律");
        View header = page.findViewById(R.id.largeHeader);
        // The live button appears only after data loads, and it opens the room for uid 20001. The
        // album button passes intent_aid 101, and this teacher has no broker button.
        AppRun.waitFor(() -> header.findViewById(R.id.ll_liveBtn).getVisibility() == View.VISIBLE);
        header.findViewById(R.id.ll_liveBtn).performClick();
        assertEquals("20001", started(page, LiveRoomActivity.class).getStringExtra("uid"));
        header.findViewById(R.id.tv_albumBtn).performClick();
        assertEquals(101, started(page, VideoAlbumActivity.class).getIntExtra("intent_aid", -1));
        assertEquals(View.GONE, header.findViewById(R.id.tv_brokerBtn).getVisibility());

        TeacherHomePageActivity institution = fromFeed("今日A股收评：沪指震荡收涨");
        // The institution shows a broker button that opens /h5/broker/20003.html on the backend
        // host, and it has no album button.
        View brokerButton = institution.findViewById(R.id.largeHeader).findViewById(R.id.tv_brokerBtn);
        AppRun.waitFor(() -> brokerButton.getVisibility() == View.VISIBLE);
        brokerButton.performClick();
        assertEquals(run.backend.url() + "/h5/broker/20003.html", url(started(institution, WebViewH5Activity.class)));
        assertEquals(View.GONE, institution.findViewById(R.id.largeHeader).findViewById(R.id.tv_albumBtn).getVisibility());
    }
}
