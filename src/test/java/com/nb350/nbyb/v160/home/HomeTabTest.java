/*
 * Robolectric tests of the home tab's feed. home starts MainActivity and waits for texts from
 * several modules. firstTopic, bestSeller and Screen.answer take the expected values from the
 * backend's own answers instead of hard-coding them. feedLoadedSince checks the recorded calls
 * against FEED_CALLS to prove that a load or a pull-to-refresh asked for every module. The tests
 * cover each module's row target, the login gate of history and messages, and how an empty or
 * failed module is shown.
 */
package com.nb350.nbyb.v160.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course_rank.CourseRankActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.v160.home.header.hot_sell.HotSellView;
import com.nb350.nbyb.v160.home.header.live_notice.LiveNoticeView;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.banner.TaoBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /** What a load of the feed asks: tio_path, and the position where there is one. */
    private static final String[][] FEED_CALLS = {{"/pstbiz/list", "banner_app"}, {"/pstbiz/pagelist", "index_course_app"},
            {"/pstbiz/pagelist", "index_course_new_app"}, {"/pstbiz/pagelist", "index_course_hot_app"}, {"/pstbiz/pagelist", "lecturer_list_hot"},
            {"/pstbiz/pagelist", "video_rem_app"}, {"/roomRem/todayList", null}, {"/edu/cList", null}, {"/edu/topic", null}, {"/sys/indexicon", null}};

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity home() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // These texts come from different modules, so seeing them all means the feed has finished
        // its first load.
        AppRun.waitFor(() -> AppRun.texts(main).containsAll(List.of("NO.3", "研究院周报解读", "短线交易的仓位管理", "期货分析师，关注原油与贵金属")));
        return main;
    }

    /** The course topics and the best-selling ranking are the course area's lists: what the stand-in answers. */
    private String firstTopic() throws Exception {
        return Screen.answer(run, "tio_path=/edu/topic").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString();
    }

    private JsonObject bestSeller() throws Exception {
        return Screen.answer(run, "tio_path=/edu/cList&pageNo=1&typeOfList=1&pageSize=3").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Whether every feed call was made since the mark (an index into the calls). */
    private boolean feedLoadedSince(int mark) {
        // Only calls made after the mark are searched; with mark 0, every call since start counts.
        List<Map<String, String>> since = run.backend.calls().subList(mark, run.backend.calls().size());
        for (String[] call : FEED_CALLS) {
            // A feed call is missing if no call since the mark has its path and, when a pstcode is
            // given, that pstcode; one missing call makes the result false.
            if (since.stream().noneMatch(c -> call[0].equals(c.get("tio_path")) && (call[1] == null || call[1].equals(c.get("pstcode"))))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theFeedShowsEachModuleFromTheServerAndAPullReloadsThemAll() throws Exception {
        MainActivity main = home();
        List<String> texts = AppRun.texts(main);
        for (String shown : new String[]{"推荐课程", "期货套期保值实战", "今日直播", "21:00", "精选课程", "外汇交易入门二十讲",
                "50牛丸", "财经大咖", "牛币财经研究院", "最新课程", "热销榜", "NO.1", "热门课程", "热门视频", firstTopic(), bestSeller().get("title").getAsString()}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // TaoBanner's first child is a ViewPager; 3 is the number of banners the backend answers.
        assertEquals(3, ((ViewPager) Screen.find(main.findViewById(R.id.rv_list), TaoBanner.class).getChildAt(0)).getAdapter().getCount());
        assertTrue(feedLoadedSince(0));
        // The mark is taken before the pull, so only calls made by the reload can satisfy the
        // wait.
        int mark = run.backend.calls().size();
        Screen.pull(main.findViewById(R.id.nbRefreshLayout));
        AppRun.waitFor(() -> feedLoadedSince(mark));
        assertFalse(((NbRefreshLayout) main.findViewById(R.id.nbRefreshLayout)).isRefreshing());
    }

    @Test
    public void eachModuleOpensWhatItsRowShows() throws Exception {
        MainActivity main = home();
        View feed = main.findViewById(R.id.rv_list);
        JsonObject video = Screen.answer(run, "tio_path=/pstbiz/pagelist&pageNo=1&pstcode=video_rem_app&pageSize=4").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // Each row is the text to tap, the activity expected, the extra's key and its value;
        // assertEquals uses equals, so the value's type matters, such as "20003" as a String
        // against 20002 as an int.
        Object[][] rows = {
                {video.get("bizTitle").getAsString(), VideoRoomActivity.class, "videoId", video.get("bizInt").getAsString()},
                {"外汇交易入门二十讲", CourseRoomActivity.class, "intent_cid", 505},
                {"短线交易的仓位管理", CourseRoomActivity.class, "intent_cid", 509},
                {"NO.1", CourseRoomActivity.class, "intent_cid", bestSeller().get("id").getAsInt()},
                {"研究院周报解读", LiveRoomActivity.class, "uid", "20003"},
                {"期货分析师，关注原油与贵金属", TeacherHomePageActivity.class, "_uid", 20002}};
        for (Object[] row : rows) {
            Screen.tapRow(feed, (String) row[0]);
            Intent intent = Screen.started(main);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The tapped text is the failure message, naming the row that failed.
            assertEquals(row[0].toString(), row[3], intent.getExtras().get((String) row[2]));
        }
        ViewPager banner = (ViewPager) Screen.find(feed, TaoBanner.class).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent room = Screen.started(main);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The first banner page opens the live room with uid "20001".
        assertEquals("20001", room.getStringExtra("uid"));
    }

    @Test
    public void aCategoryOpensTheCourseTabAndTheRankingsMoreOpensTheRanking() throws Exception {
        MainActivity main = home();
        Screen.tapRow(main.findViewById(R.id.rv_list), firstTopic());
        // Pager item 2 is the course tab, where a topic row leads.
        assertEquals(2, main.getViewPager().getCurrentItem());
        Screen.find(main.findViewById(R.id.rv_list), HotSellView.class).findViewById(R.id.moreButton).performClick();
        Intent ranking = Screen.started(main);
        assertEquals(CourseRankActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("热销榜", ranking.getStringExtra("title_bar_title"));
        // The ranking is opened with title 热销榜 and menu_code "1".
        assertEquals("1", ranking.getStringExtra("menu_code"));
    }

    @Test
    public void historyAndMessagesAskForALoginFirst() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.iv_history).performClick();
        // Both entries lead to login while logged out; after run.login the same taps reach their
        // own screens.
        assertEquals(LoginActivity.class.getName(), Screen.started(main).getComponent().getClassName());
        run.login("13800000001", "nbyb123");
        main.findViewById(R.id.iv_history).performClick();
        assertEquals(HistoryActivity.class.getName(), Screen.started(main).getComponent().getClassName());
        main.findViewById(R.id.iv_message).performClick();
        assertEquals(NewMessageActivity.class.getName(), Screen.started(main).getComponent().getClassName());
    }

    @Test
    public void anEmptyModuleIsHiddenAndAFailedOneShowsTheServersMessage() throws Exception {
        // Registered before MainActivity starts, so the first load gets an empty course list and a
        // failing live notice.
        run.backend.register("/edu/cList", request -> {
            JsonObject page = new JsonObject();
            page.add("list", new com.google.gson.JsonArray());
            return page;
        });
        run.backend.register("/roomRem/todayList", request -> {
            throw new BackendServer.Failure("直播预告加载失败");
        });
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // Waits for the failure toast and for exactly one /edu/cList call, so both answers have
        // been handled.
        AppRun.waitFor(() -> "直播预告加载失败".equals(ShadowToast.getTextOfLatestToast()) && Screen.calls(run, "/edu/cList") == 1);
        // Idles once more so the views hidden by those answers are laid out before their
        // visibility is read.
        AppRun.idle();
        View feed = main.findViewById(R.id.rv_list);
        assertEquals(View.GONE, Screen.find(feed, HotSellView.class).getVisibility());
        assertEquals(View.GONE, Screen.find(feed, LiveNoticeView.class).getVisibility());
        // The other modules still show despite one module failing.
        assertTrue(AppRun.texts(main).contains("精选课程"));
    }
}
