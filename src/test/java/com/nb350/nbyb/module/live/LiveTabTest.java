/*
 * Tests the live tab, which is bottom navigation item 4 of MainActivity. The tab loads the media
 * types into a ViewPager with one page per type, and each page has a banner, a row of tags and a
 * list of lives. The tests check page contents, tag filtering, and a tapped live starting
 * LiveRoomActivity with its extras. Several tests wrap a backend endpoint: they fetch the original
 * with endpoint() and register a handler that trims, fails or delays its answer. They then pull to
 * refresh or switch tabs and check that the tab recovers without the process being killed.
 */
package com.nb350.nbyb.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v160.home.Screen;
import com.nb350.nbyb.widget.banner.TaoBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity liveTab() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // Item 4 of the bottom navigation opens the live tab. The idle call lets its fragment
        // attach before the caller looks for pages.
        main.getNbBottomNavigation().getBnve().getItemView(4).performClick();
        AppRun.idle();
        return main;
    }

    private static ViewPager pages(MainActivity main) {
        return main.findViewById(R.id.vp_page);
    }

    private static View page(MainActivity main, int position) {
        // A page's view comes from the adapter's fragment. It is null until that fragment has
        // created its view, which is why the waits check it before reading text.
        return ((LivePagerAdapter) pages(main).getAdapter()).getItem(position).getView();
    }

    @Test
    public void eachMediaTypeHasAPageOfBannerTagsAndLivesAndALiveOpensItsRoom() throws Exception {
        MainActivity main = liveTab();
        // The condition checks the adapter, then the page, then a row, so each lookup runs only
        // once the one before it is non-null.
        AppRun.waitFor(() -> pages(main).getAdapter() != null && page(main, 0) != null && Screen.text(page(main, 0), "港美股早知道") != null);
        assertTrue(AppRun.texts(main.findViewById(R.id.rv_tab)).containsAll(List.of("股票", "期货", "外汇")));
        View stocks = page(main, 0);
        assertEquals(View.VISIBLE, Screen.find(stocks, TaoBanner.class).getVisibility());
        assertTrue(AppRun.texts(stocks).containsAll(List.of("全部", "A股", "港美股", "王老师A股实战直播间", "牛币财经研究院", "5600")));

        Screen.tapRow(main.findViewById(R.id.rv_tab), "期货");
        // Tapping 期货 in the tab row must move the pager to position 1.
        assertEquals(1, pages(main).getCurrentItem());
        AppRun.waitFor(() -> Screen.text(page(main, 1), "李老师期货夜盘") != null);
        Screen.tapRow(page(main, 1), "李老师期货夜盘");
        Intent room = Screen.started(main);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("20002", room.getStringExtra("uid"));
        // The started room intent must carry uid 20002 and openflag 1 for the 李老师期货夜盘 row.
        assertEquals("1", room.getStringExtra("openflag"));
    }

    @Test
    public void aTagListsOnlyItsOwnLives() throws Exception {
        MainActivity main = liveTab();
        AppRun.waitFor(() -> pages(main).getAdapter() != null && page(main, 0) != null && Screen.text(page(main, 0), "港美股早知道") != null);
        Screen.tapRow(page(main, 0), "港美股");
        // The tag filter must drop the A-share room from the list.
        AppRun.waitFor(() -> Screen.text(page(main, 0), "王老师A股实战直播间") == null);
        assertTrue(Screen.text(page(main, 0), "港美股早知道") != null);
        // The tag request must carry pstcode live_stock and type stock_hk.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "live_stock".equals(c.get("pstcode")) && "stock_hk".equals(c.get("type"))));
    }

    @Test
    public void aPullThatBringsFewerTagsThanThePickedOnesPlaceListsTheWholeType() throws Exception {
        // The original handler is kept so the wrapper can build its answer from the real data.
        BackendServer.Endpoint types = run.backend.endpoint("/mediatype/mediaTypeList");
        AtomicBoolean fewer = new AtomicBoolean();
        run.backend.register("/mediatype/mediaTypeList", request -> {
            JsonObject answer = (JsonObject) types.handle(request);
            JsonArray tags = answer.getAsJsonArray("list");
            // Once fewer is set, each level-2 answer is cut from the end down to one entry. For
            // example, a list of three tags keeps only its first.
            while (fewer.get() && "2".equals(request.param("level")) && tags.size() > 1) {
                tags.remove(tags.size() - 1);
            }
            return answer;
        });
        MainActivity main = liveTab();
        AppRun.waitFor(() -> pages(main).getAdapter() != null && page(main, 0) != null && Screen.text(page(main, 0), "港美股早知道") != null);
        // 港美股 is picked before the cut, so the picked tag's place lies beyond the shorter list.
        // The test expects the page to fall back to listing the whole type.
        Screen.tapRow(page(main, 0), "港美股");
        AppRun.waitFor(() -> Screen.text(page(main, 0), "王老师A股实战直播间") == null);

        fewer.set(true);
        Screen.pull(page(main, 0).findViewById(R.id.swipeRefreshLayout));
        AppRun.waitFor(() -> Screen.text(page(main, 0), "王老师A股实战直播间") != null);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void whenTheMediaTypesFailThePullAsksAgain() throws Exception {
        // The level-1 answer is captured up front, so the wrapping handler can return it without
        // calling the original endpoint.
        JsonElement types = Screen.answer(run, "tio_path=/mediatype/mediaTypeList&type=1&level=1&parentCode=0&pageNo=1&pageSize=10");
        AtomicInteger asked = new AtomicInteger();
        run.backend.register("/mediatype/mediaTypeList", request -> {
            // incrementAndGet returns 1 only on the first level-1 request. So the first request
            // fails and every later one gets the saved answer.
            if ("1".equals(request.param("level")) && asked.incrementAndGet() == 1) {
                throw new BackendServer.Failure("直播分类加载失败");
            }
            return types;
        });
        MainActivity main = liveTab();
        AppRun.waitFor(() -> "直播分类加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no adapter is set, so no pages exist yet.
        assertNull(pages(main).getAdapter());
        Screen.pull(main.findViewById(R.id.nbRefreshLayout));
        // The pull must fetch the types again and build three pages, one each for 股票, 期货 and 外汇.
        AppRun.waitFor(() -> pages(main).getAdapter() != null && pages(main).getAdapter().getCount() == 3);
    }

    @Test
    public void leavingTheTabBeforeItsListsArriveKeepsTheAppRunningAndTheTabLoadsAgain() throws Exception {
        BackendServer.Endpoint lists = run.backend.endpoint("/pstbiz/pagelist");
        CountDownLatch answer = new CountDownLatch(1);
        run.backend.register("/pstbiz/pagelist", request -> {
            try {
                // The handler blocks on the latch. This holds every list answer until the test has
                // left the tab.
                answer.await();
            } catch (InterruptedException e) {
                // An interrupted wait is rethrown as an AssertionError, so it fails the test
                // instead of answering.
                throw new AssertionError(e);
            }
            return lists.handle(request);
        });
        MainActivity main = liveTab();
        // The tab is left only after a list request has reached the backend, so the answer is
        // known to be in flight.
        AppRun.waitFor(() -> Screen.calls(run, "/pstbiz/pagelist") > 0);
        main.getNbBottomNavigation().getBnve().getItemView(0).performClick();
        AppRun.idle();
        answer.countDown();
        // The pause gives the released answers time to come back before idle runs their
        // main-thread callbacks.
        Thread.sleep(500);
        AppRun.idle();
        // the app's crash handler ends the process on an uncaught error
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        main.getNbBottomNavigation().getBnve().getItemView(4).performClick();
        // Selecting the tab again must load the lists anew and show the A-share room.
        AppRun.waitFor(() -> pages(main).getAdapter() != null && page(main, 0) != null && Screen.text(page(main, 0), "王老师A股实战直播间") != null);
    }
}
