/*
 * Checks the video tab of the main screen: a recommend page first, then one page per video type
 * from the backend, the recommend sections, and that tapping a stock video starts its room with
 * its id. openVideoTab and pageTexts are package-visible statics and openFirstStockVideo(AppRun)
 * is public, so other test classes can reach the tab and a video room the same way. openVideoTab
 * must run before the other helpers, because they read vpPage, which is ready only once its
 * adapter is set.
 */
package com.nb350.nbyb.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.video.recommend.mutilist.VideoRecommendItem;
import com.nb350.nbyb.module.video.recommend.mutilist.VideoRecommendMultiAdapter;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The main screen with its video tab chosen, once the video types have built the pages. */
    static VideoFragment openVideoTab(AppRun run) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // Bottom navigation item 3 is the video tab. instantiateItem hands back the fragment the
        // pager holds at position 3, whose views the helpers read.
        main.getNbBottomNavigation().getBnve().getItemView(3).performClick();
        VideoFragment tab = (VideoFragment) main.getViewPager().getAdapter().instantiateItem(main.getViewPager(), 3);
        // vpPage gets its adapter only after the video types load, so both it and the adapter are
        // waited for.
        AppRun.waitFor(() -> tab.vpPage != null && tab.vpPage.getAdapter() != null);
        return tab;
    }

    static List<String> pageTexts(VideoFragment tab, int page) {
        Fragment shown = ((VideoPagerAdapter) tab.vpPage.getAdapter()).getItem(page);
        return AppRun.texts(shown.requireView());
    }

    /**
     * Keeps only items that carry a section header, in adapter order, and skips the video items
     * between them.
     */
    private static List<String> sections(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (VideoRecommendItem item : ((VideoRecommendMultiAdapter) list.getAdapter()).getData()) {
            if (item.sectionItem != null) {
                titles.add(item.sectionItem.title);
            }
        }
        return titles;
    }

    /** The video tab's 股票 page, then its first (newest) video tapped: the intent that opens its room. */
    public static Intent openFirstStockVideo(AppRun run) throws Exception {
        return openFirstStockVideo(openVideoTab(run));
    }

    private static Intent openFirstStockVideo(VideoFragment tab) {
        // Page 1 is the 股票 type, the first page after recommend.
        tab.vpPage.setCurrentItem(1);
        AppRun.waitFor(() -> pageTexts(tab, 1).contains("12月大盘复盘：缩量反弹能否持续"));
        RecyclerView list = ((VideoPagerAdapter) tab.vpPage.getAdapter()).getItem(1).requireView().findViewById(R.id.recyclerView);
        // Adapter position 0 is the type's header, whose description the test checks, so position
        // 1 is the first video.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return shadowOf(tab.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void theTabShowsRecommendThenOnePagePerTypeAndAVideoOpensItsRoom() throws Exception {
        VideoFragment tab = openVideoTab(run);
        VideoPagerAdapter pages = (VideoPagerAdapter) tab.vpPage.getAdapter();
        // Four pages: recommend plus one for each of the three types listed as sections after
        // 热门视频.
        assertEquals(4, pages.getCount());
        assertEquals("推荐", pages.getPageTitle(0));
        assertEquals("期货", pages.getPageTitle(2));
        RecyclerView recommend = pages.getItem(0).requireView().findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> sections(recommend).contains("外汇"));
        assertEquals(Arrays.asList("热门视频", "股票", "期货", "外汇"), sections(recommend));
        // the most played hot video is the large card
        assertEquals("如何看懂分时图", pageTexts(tab, 0).get(3));

        Intent room = openFirstStockVideo(tab);
        // the type's header, then its videos
        assertEquals("A股实战技巧、盘面复盘与选股思路", pageTexts(tab, 1).get(0));
        assertEquals(VideoRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room receives the video id as a String extra, here "1001".
        assertEquals("1001", room.getStringExtra("videoId"));
    }
}
