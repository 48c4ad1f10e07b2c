/*
 * Robolectric tests of the course room screen, and the static helpers that other tests use to
 * reach one. openRoom starts from an AppRun or an already open course tab, finds the course title
 * on the tab's first list, taps it, takes the started CourseRoomActivity, and returns it only once
 * the lesson index holds the expected number of lessons. indexList, index and cover then look up
 * views inside that room. Each test gets a fresh AppRun in setUp and stops it in tearDown, so
 * recorded backend calls and login state never carry over.
 */
package com.nb350.nbyb.v160.course_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.AppRun;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course.CourseTabTest;
import com.nb350.nbyb.v160.course_room.index.multiList.IndexMultiAdapter;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.common.PlayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseRoomTest {
    /**
     * Created anew for every test; its backend keeps the list of calls that the assertions search.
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

    /** The room of 均线系统的十二种用法 (504, 1290 牛币, 4 lessons), the first course of the 推荐 page. */
    public static CourseRoomActivity openRoom(AppRun run) throws Exception {
        return openRoom(run, "均线系统的十二种用法", 4);
    }

    /** The room of a course tapped on the course tab's 推荐 page, once its lessons are listed. */
    public static CourseRoomActivity openRoom(AppRun run, String title, int lessons) throws Exception {
        return openRoom(CourseTabTest.openCourseTab(run), title, lessons);
    }

    public static CourseRoomActivity openRoom(CourseFragment tab, String title, int lessons) throws Exception {
        RecyclerView recommend = CourseTabTest.list(tab, 0);
        // The list fills asynchronously, so the title is awaited before indexOf is read; reading
        // it earlier could give -1.
        AppRun.waitFor(() -> CourseTabTest.rows(recommend).contains(title));
        int position = CourseTabTest.rows(recommend).indexOf(title);
        // Scrolling and then idling lays out the row; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the click on the next line would then throw.
        recommend.scrollToPosition(position);
        AppRun.idle();
        recommend.findViewHolderForAdapterPosition(position).itemView.performClick();
        CourseRoomActivity room = (CourseRoomActivity) AppRun.next(tab.requireActivity());
        // index(room) is null until the pager has inflated its page, hence the null check;
        // matching the lesson count (4 for the default course) is what shows the index has loaded.
        AppRun.waitFor(() -> index(room) != null && index(room).getData().size() == lessons);
        return room;
    }

    public static RecyclerView indexList(CourseRoomActivity room) {
        // The search is scoped to vp_page so the player and buy views are skipped; findViewById
        // returns the first rv_list it meets depth-first, which these tests take to be the lesson
        // index.
        return room.findViewById(R.id.vp_page).findViewById(R.id.rv_list);
    }

    static IndexMultiAdapter index(CourseRoomActivity room) {
        RecyclerView list = indexList(room);
        // Gives null rather than throwing when no list is inflated yet, which the wait in openRoom
        // depends on.
        return list == null ? null : (IndexMultiAdapter) list.getAdapter();
    }

    static View cover(CourseRoomActivity room, int id) {
        // Ids are resolved only under playerCover, so the same id used elsewhere in the room
        // cannot be picked up.
        return room.findViewById(R.id.playerCover).findViewById(id);
    }

    @Test
    public void aTrialLessonPlaysALockedOneShowsThePurchaseHintAndThePagesFill() throws Exception {
        CourseRoomActivity room = openRoom(run);
        AliyunPlayerView player = room.findViewById(R.id.playerView);
        ViewPager pages = room.findViewById(R.id.vp_page);
        assertEquals("目录", pages.getAdapter().getPageTitle(0));
        assertEquals(3, pages.getAdapter().getCount());
        // The price in the buy bar arrives after the lessons, so it is awaited before the cover is
        // checked.
        AppRun.waitFor(() -> AppRun.texts(room.findViewById(R.id.buyView)).toString().contains("1290"));
        // the first lesson, a trial, is chosen: the start button plays it
        assertEquals(View.VISIBLE, cover(room, R.id.iv_startPlay).getVisibility());
        cover(room, R.id.iv_startPlay).performClick();
        AppRun.waitFor(() -> player.getPlayState() == PlayState.Playing);
        assertEquals(View.GONE, room.findViewById(R.id.playerCover).getVisibility());

        // Adapter position 1 is the second lesson, which is not a trial.
        indexList(room).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("本课时需要订购后才能观看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cover(room, R.id.rl_tryVideoFinish).getVisibility());
        // No /edu/grant call for chid 50402 may be recorded, so the locked lesson was never
        // requested from the backend.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/edu/grant".equals(c.get("tio_path")) && "50402".equals(c.get("chid"))));

        // 推荐: the topic's courses, best-selling first
        pages.setCurrentItem(2);
        Fragment recommend = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        BaseQuickAdapter<?, ?> recommended = (BaseQuickAdapter<?, ?>) ((RecyclerView) recommend.requireView().findViewById(R.id.rv_list)).getAdapter();
        // The recommend page loads on its own after being selected, so its size of 6 is awaited
        // before the order is checked.
        AppRun.waitFor(() -> recommended.getData().size() == 6);
        assertEquals("均线系统的十二种用法", ((pstbiz_pagelist.ListBean) recommended.getData().get(0)).bizTitle);
    }

    @Test
    public void aGuestBuyingIsSentToLogin() throws Exception {
        CourseRoomActivity room = openRoom(run);
        room.findViewById(R.id.buyView).findViewById(R.id.btn_buy).performClick();
        // No login happened in this test, so the buy tap records a start of LoginActivity, read
        // back through the activity's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
