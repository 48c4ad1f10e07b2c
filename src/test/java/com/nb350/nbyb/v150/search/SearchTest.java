/*
 * Exercises the search screen opened from the home tab's title bar: hot words, saved history, the
 * three result tabs, and the empty-keyword and no-match cases, all against AppRun's backend.
 * submit types a keyword, fires the search editor action and idles so the screen can react before
 * the asserts run. Results sit in a ContentFragment whose own ViewPager holds one child fragment
 * per tab. tab switches that pager and returns the child's view. searches counts the backend's
 * recorded /search/search calls by their type parameter.
 */
package com.nb350.nbyb.v150.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.search.content.ContentFragment;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The search box of the home tab's title bar, as a user opens it. */
    private NewSearchActivity openSearch() throws Exception {
        // MainActivity is started directly, and the search entry is looked up inside homeTitleBar
        // because it sits in that bar.
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.ll_search).performClick();
        return (NewSearchActivity) AppRun.next(main);
    }

    private static void submit(NewSearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_input);
        input.setText(keyword);
        // IME_ACTION_SEARCH goes through the field's editor action listener, the same path the
        // keyboard's search key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle();
    }

    /**
     * Only calls whose tio_path is /search/search and whose type parameter equals the string
     * exactly are counted.
     */
    private long searches(String type) {
        return run.backend.calls().stream().filter(c -> "/search/search".equals(c.get("tio_path")) && type.equals(c.get("type"))).count();
    }

    /** The list of one result tab (0 live, 1 teacher, 2 video) once it is shown. */
    private static View tab(NewSearchActivity search, int index) {
        // setCurrentItem followed by idle lets the pager create the page. The child fragment list
        // is indexed by tab position.
        ContentFragment content = search.getPagerAdapter().getContentFragment();
        ViewPager tabs = content.getView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(index);
        AppRun.idle();
        return content.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void hotWordsAreListedAndATapOpensItsContent() throws Exception {
        NewSearchActivity search = openSearch();
        RecyclerView hot = search.findViewById(R.id.rv_hotWord);
        // Six hot words load asynchronously. Tapping the first opens LiveRoomActivity with uid
        // 20001 from the backend data.
        AppRun.waitFor(() -> hot.getChildCount() == 6);
        assertEquals(Arrays.asList("王老师A股直播", "分时图", "零基础学炒股", "王老师A股实战", "新手福利", "美元指数"), AppRun.texts(hot));
        hot.getChildAt(0).performClick();
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("20001", room.getStringExtra("uid"));
    }

    @Test
    public void eachSearchIsKeptAsAHistoryWordUntilClearedAfterAConfirm() throws Exception {
        NewSearchActivity search = openSearch();
        // Searching A股, 黄金, then A股 leaves 黄金 and then A股. A repeated word appears once, at its
        // latest position, after the older searches.
        submit(search, "A股");
        submit(search, "黄金");
        submit(search, "A股");
        // Finishing and reopening the screen shows that the history outlives the activity.
        search.finish();

        search = openSearch();
        RecyclerView words = search.findViewById(R.id.rv_historyWord);
        AppRun.idle();
        assertEquals(Arrays.asList("黄金", "A股"), AppRun.texts(words));
        // Clearing asks for confirmation first. Confirming hides both the word list and the clear
        // icon.
        search.findViewById(R.id.iv_historyWord).performClick();
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("确定清空“搜索历史”？"));
        AppRun.dialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.idle();
        assertEquals(View.GONE, words.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.iv_historyWord).getVisibility());
    }

    @Test
    public void aKeywordShowsItsLiveTeacherAndVideoTabsPagedAndATeacherOpensItsHomePage() throws Exception {
        NewSearchActivity search = openSearch();
        submit(search, "A股");
        AppRun.waitFor(() -> searches("1") == 1);
        View lives = tab(search, 0);
        AppRun.waitFor(() -> AppRun.texts(lives).contains("王老师A股实战直播间"));
        // After a keyword with results, the screen's outer pager shows item 1. The refused and
        // no-match cases leave it at 0.
        assertEquals(1, search.getViewPager().getCurrentItem());

        View videos = tab(search, 2);
        AppRun.waitFor(() -> AppRun.texts(videos).contains("A股复盘：缩量反弹能否持续"));
        RecyclerView videoList = videos.findViewById(R.id.rv_contentList);
        // The video list holds 20 results plus one more item. Scrolling to that last item requests
        // page 2 with type 8, and the list then grows to at least 22.
        assertEquals(20, videoList.getAdapter().getItemCount() - 1);
        videoList.scrollToPosition(videoList.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> run.backend.calls().stream().anyMatch(c -> "8".equals(c.get("type")) && "2".equals(c.get("pageNo"))));
        AppRun.waitFor(() -> videoList.getAdapter().getItemCount() >= 22);

        View teachers = tab(search, 1);
        AppRun.waitFor(() -> AppRun.texts(teachers).contains("王老师"));
        RecyclerView teacherList = teachers.findViewById(R.id.rv_contentList);
        // Tapping a teacher row starts TeacherHomePageActivity.
        teacherList.getChildAt(0).performClick();
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals(TeacherHomePageActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aTabWithoutHitsShowsRecommendations() throws Exception {
        NewSearchActivity search = openSearch();
        submit(search, "黄金");
        // no live has the word: the teacher tab opens first, the live tab then recommends lives
        AppRun.waitFor(() -> searches("12") == 1);
        // The live tab shows its empty view and a recommend list. At that point the newest
        // recorded backend call is the recommendation request with pstcode index_live_app.
        View lives = tab(search, 0);
        AppRun.waitFor(() -> lives.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        AppRun.waitFor(() -> AppRun.texts(lives.findViewById(R.id.rv_recommendList)).contains("李老师期货夜盘"));
        Map<String, String> recommend = run.backend.calls().get(run.backend.calls().size() - 1);
        assertEquals("index_live_app", recommend.get("pstcode"));
    }

    @Test
    public void anEmptyKeywordIsRefusedWithItsMessage() throws Exception {
        NewSearchActivity search = openSearch();
        // An empty keyword shows a prompt toast. It leaves the pager at item 0 and adds nothing to
        // the history.
        submit(search, "");
        AppRun.waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, search.getViewPager().getCurrentItem());
        List<String> history = AppRun.texts(search.findViewById(R.id.rv_historyWord));
        assertTrue(history.isEmpty());
    }

    @Test
    public void aKeywordThatFindsNothingShowsTheNoDataView() throws Exception {
        NewSearchActivity search = openSearch();
        // A keyword with no hits shows tv_nodata and keeps the pager at 0, but the word still goes
        // into the history.
        submit(search, "比特币");
        AppRun.waitFor(() -> search.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, search.getViewPager().getCurrentItem());
        assertFalse(AppRun.texts(search.findViewById(R.id.rv_historyWord)).isEmpty());
    }
}
