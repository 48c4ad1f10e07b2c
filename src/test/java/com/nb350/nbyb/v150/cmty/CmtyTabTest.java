/*
 * Robolectric tests that drive the community tab of MainActivity against the backend run by AppRun
 * and compare what the screen shows with the requests the backend records. Each test gets a fresh
 * AppRun in setUp, which tearDown stops. Screens are reached through the CmtyScreens helpers:
 * communityTab opens the tab, feed picks a tab's list, and row picks a list row by position or by
 * text. Clicks are then checked against the activity they start (started, url, AppRun.next) and
 * against recorded calls (calls, awaitCall). Some tests swap a backend handler with register
 * before acting, to make a request fail or return nothing.
 */
package com.nb350.nbyb.v150.cmty;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.awaitCall;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.calls;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.feed;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;
import com.nb350.nbyb.v150.topic.TopicActivity;
import com.nb350.nbyb.v150.topic_list.TopicListActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.dynamic.UserHomePageDynamicFragment;
import com.nb350.nbyb.v160.broker_list.BrokerListActivity;
import com.nb350.nbyb.widget.NbRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CmtyTabTest {
    /**
     * A new instance per test; tearDown stops it, so handlers registered by one test do not reach
     * the next.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theRecommendFeedLoadsMoreAtItsEndRefreshesFromPageOneAndTheHeadlineTabKeepsPostsAndLinks() throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        RecyclerView recommend = feed(main, 0);
        // the pinned dynamic first, then the newest
        assertTrue(AppRun.texts(row(recommend, 0)).contains("今日A股收评：沪指震荡收涨"));
        assertTrue(AppRun.texts(row(recommend, 0)).contains("置顶"));

        // The number of feed requests made so far is saved first, so awaitCall waits for the first
        // request after this point: the page-2 load that reaching the last row is expected to
        // cause.
        int before = calls(run, "/cbo/dynList").size();
        row(recommend, recommend.getAdapter().getItemCount() - 1);
        Map<String, String> more = awaitCall(run, "/cbo/dynList", before);
        assertEquals("2", more.get("pageNo"));
        // The list is read up to item count minus two, and the headline loop below stops before
        // the last position, so the final position is never read as a post.
        AppRun.waitFor(() -> AppRun.texts(row(recommend, recommend.getAdapter().getItemCount() - 2)).contains("节后第一周期货展望"));

        NbRefreshLayout refresh = (NbRefreshLayout) recommend.getParent();
        // Requests made before the pull are skipped by count, so only a page-1 request sent after
        // the pull counts as the refresh.
        int sent = calls(run, "/cbo/dynList").size();
        CmtyScreens.pull(refresh);
        // a load-more still on its way may land first: the refresh is the call for page 1 after the pull
        AppRun.waitFor(() -> calls(run, "/cbo/dynList").stream().skip(sent).anyMatch(c -> "1".equals(c.get("pageNo"))));
        AppRun.waitFor(() -> !refresh.isRefreshing());

        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        row(tabs, 1).performClick();
        RecyclerView headline = feed(main, 1);
        // findFirst().get() throws when no request with type 2 was recorded, so this line fails
        // unless the headline tab sent its own feed request.
        assertEquals("2", calls(run, "/cbo/dynList").stream().filter(c -> "2".equals(c.get("type"))).findFirst().get().get("type"));
        AppRun.waitFor(() -> headline.getAdapter().getItemCount() > 1);
        StringBuilder shown = new StringBuilder();
        // Every position but the last is collected, so the checks below cover all posts on the
        // headline tab at once.
        for (int i = 0; i < headline.getAdapter().getItemCount() - 1; i++) {
            shown.append(AppRun.texts(row(headline, i)));
        }
        assertTrue(shown.toString().contains("原油库存数据解读"));
        assertFalse(shown.toString().contains("研究院周报：下周关注什么"));
        assertFalse(shown.toString().contains("新手该先学基本面还是技术面？"));
    }

    @Test
    public void aRefreshLostOnTheNetworkStopsTheSpinnerAndSaysWhy() throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        NbRefreshLayout refresh = (NbRefreshLayout) feed(main, 0).getParent();
        // The throwing handler is registered only after the tab has loaded, so only the pull's
        // request fails, and the test expects the network-error toast once the spinner stops.
        run.backend.register("/cbo/dynList", request -> {
            throw new IllegalStateException("connection lost");
        });
        CmtyScreens.pull(refresh);
        AppRun.waitFor(() -> !refresh.isRefreshing());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyBrokerListShowsTheBannerWithoutAnError() throws Exception {
        // The handler already registered is kept, so every pstcode other than broker is still
        // answered by it. Only the broker list comes back as an empty array.
        BackendServer.Endpoint lists = run.backend.endpoint("/pstbiz/list");
        run.backend.register("/pstbiz/list", request -> "broker".equals(request.param("pstcode")) ? new JsonArray() : lists.handle(request));
        MainActivity main = CmtyScreens.communityTab(run);
        View banner = ((ViewGroup) main.findViewById(R.id.homeHeader)).getChildAt(2);
        // The test goes on only after the banner shows and at least one list request has been
        // answered.
        AppRun.waitFor(() -> banner.getVisibility() == View.VISIBLE && !calls(run, "/pstbiz/list").isEmpty());
        // a refresh asked after the list has had its answer
        NbRefreshLayout refresh = (NbRefreshLayout) feed(main, 0).getParent();
        CmtyScreens.pull(refresh);
        AppRun.waitFor(() -> !refresh.isRefreshing());
        // No toast at all may have been shown, so an empty broker list must not be reported as an
        // error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeaderOpensTheBrokersTheStudyGroupsOnlyWhenLoggedInAndTheTeachers() throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        ViewGroup header = main.findViewById(R.id.homeHeader);
        View banner = header.getChildAt(2);
        AppRun.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // As with the feed type above, get() fails the test when no request asked for the broker
        // list.
        assertEquals("broker", calls(run, "/pstbiz/list").stream().filter(c -> "broker".equals(c.get("pstcode"))).findFirst().get().get("pstcode"));
        banner.findViewById(R.id.sdv_img).performClick();
        started(main, BrokerListActivity.class);

        RecyclerView entries = (RecyclerView) header.getChildAt(1);
        // Before login the first header entry leads to LoginActivity. After run.login the same
        // entry opens the web page checked below.
        row(entries, 0).performClick();
        started(main, LoginActivity.class);
        row(entries, 1).performClick();
        started(main, TeacherListActivity.class);

        run.login("13800000001", "nbyb123");
        row(entries, 0).performClick();
        assertTrue(url(started(main, WebViewH5Activity.class)).endsWith("/h5/appinlay/inlayunity/community/unityentry/unitylist.html"));

        // the 问答 and 话题 tabs open their own screens
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        row(tabs, 2).performClick();
        assertTrue(url(started(main, WebViewH5Activity.class)).endsWith("/queAns/queAnsPage.html"));
        row(tabs, 3).performClick();
        started(main, TopicListActivity.class);
    }

    @Test
    public void aDynamicIsLikedOnceLoggedInAndOpensItsDetailLinkTopicAndAuthor() throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        RecyclerView recommend = feed(main, 0);
        // Liking while logged out must open the login screen and send no like request.
        row(recommend, "今日A股收评：沪指震荡收涨").findViewById(R.id.iv_likeIcon).performClick();
        started(main, LoginActivity.class);
        assertTrue(calls(run, "/cbo/operator").isEmpty());

        run.login("13800000001", "nbyb123");
        // The tab and its list are looked up again after login, and the like count on this new
        // list starts at 56.
        main = CmtyScreens.communityTab(run);
        recommend = feed(main, 0);
        View pinned = row(recommend, "今日A股收评：沪指震荡收涨");
        assertTrue(AppRun.texts(pinned).contains("56"));
        pinned.findViewById(R.id.iv_likeIcon).performClick();
        // Index 0 is the first /cbo/operator request of the test, since the logged-out tap sent
        // none. Operator 1 on dynamic 1001 is the like, which turns the count from 56 to 57.
        Map<String, String> like = awaitCall(run, "/cbo/operator", 0);
        assertEquals("1", like.get("operator"));
        assertEquals("1001", like.get("dynId"));
        // A separate variable holds the list because recommend is reassigned above, and the
        // lambdas below need a variable that is not reassigned.
        RecyclerView list = recommend;
        AppRun.waitFor(() -> AppRun.texts(row(list, "今日A股收评：沪指震荡收涨")).contains("57"));
        assertTrue(row(list, "今日A股收评：沪指震荡收涨").findViewById(R.id.iv_likeIcon).isSelected());

        row(recommend, "今日A股收评：沪指震荡收涨").performClick();
        assertTrue(url(started(main, WebViewH5Activity.class)).endsWith("/clubarea/community/dynamic.html?dynamicid=1001"));
        row(recommend, "原油库存数据解读").performClick();
        assertEquals(run.backend.url() + "/h5/news/oil-0519.html", url(started(main, WebViewH5Activity.class)));

        row(recommend, "今日A股收评：沪指震荡收涨").findViewById(R.id.tv_topic).performClick();
        // AppRun.next returns the activity the tap started from main, here the topic screen for
        // the dynamic's topic.
        TopicActivity topic = (TopicActivity) AppRun.next(main);
        CmtyScreens.waitForTexts(topic.getWindow().getDecorView(), "#今日大盘怎么看#", "4条动态", "今日A股收评：沪指震荡收涨");

        row(recommend, "今日A股收评：沪指震荡收涨").findViewById(R.id.tv_author).performClick();
        // The two author taps show that a lecturer's uid (20003) opens the teacher home page and a
        // user's uid (10001) opens the user home page.
        assertEquals(20003, started(main, TeacherHomePageActivity.class).getIntExtra("_uid", -1));
        row(recommend, "记录一次止损").findViewById(R.id.tv_author).performClick();
        assertEquals(10001, started(main, UserHomePageActivity.class).getIntExtra("_uid", -1));
    }

    @Test
    public void aQuestionOpensItsAnswersAndItsAuthorPinsAndDeletesItOnTheirHomePage() throws Exception {
        run.login("13800000001", "nbyb123");
        MainActivity main = CmtyScreens.communityTab(run);
        RecyclerView recommend = feed(main, 0);
        row(recommend, "新手该先学基本面还是技术面？").performClick();
        assertTrue(url(started(main, WebViewH5Activity.class)).endsWith("/queAns/queAnsDetails.html?qiuzid=801"));

        View mine = row(recommend, "止损线一般设多少合适？");
        // In the feed the delete button on the logged-in user's own question stays hidden. Pinning
        // and deleting are done on the author's home page.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_deleteBtn).getVisibility());
        mine.findViewById(R.id.tv_author).performClick();
        UserHomePageActivity home = (UserHomePageActivity) AppRun.next(main);
        RecyclerView dynamics = CmtyScreens.list(home, UserHomePageDynamicFragment.class);
        AppRun.waitFor(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getItemCount() > 1);
        row(dynamics, "止损线一般设多少合适？").findViewById(R.id.tv_topBtn).performClick();
        // The first operator request carries operator 8 for dynamic 1008, and the row then offers
        // to unpin.
        Map<String, String> pin = awaitCall(run, "/cbo/operator", 0);
        assertEquals("8", pin.get("operator"));
        assertEquals("1008", pin.get("dynId"));
        AppRun.waitFor(() -> AppRun.texts(row(dynamics, "止损线一般设多少合适？")).contains("取消置顶"));

        row(dynamics, "止损线一般设多少合适？").findViewById(R.id.tv_deleteBtn).performClick();
        CmtyScreens.view(AppRun.dialog().getWindow().getDecorView(), "删除").performClick();
        // Index 1 is the second operator request, the delete confirmed in the dialog, with
        // operator 10.
        assertEquals("10", awaitCall(run, "/cbo/operator", 1).get("operator"));
        // The home page's list request is made for uid 10001, the id the author tap above started
        // with.
        assertEquals("10001", calls(run, "/cbo/centerDynList").get(0).get("userId"));
        AppRun.waitFor(() -> AppRun.texts(dynamics).toString().contains("记录一次止损")
                && !AppRun.texts(dynamics).toString().contains("止损线一般设多少合适？"));
    }
}
