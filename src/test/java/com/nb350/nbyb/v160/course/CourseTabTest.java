/*
 * Tests the main screen's course tab: the recommend page grouped by topic, and a topic page with
 * category tabs, a sort filter and course opening. openCourseTab selects bottom item 2, takes the
 * CourseFragment the main pager holds there, and waits until its inner pager has an adapter. list
 * and rows then turn one page into the text rows that the assertions compare in order.
 */
package com.nb350.nbyb.v160.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v160.course.other.multiList.MultiAdapter;
import com.nb350.nbyb.v160.course.other.multiList.MultiItem;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The main screen with its course tab chosen, once the topics have built the pages. */
    public static CourseFragment openCourseTab(AppRun run) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.getNbBottomNavigation().getBnve().getItemView(2).performClick();
        // instantiateItem on position 2 returns the fragment the pager already holds for that
        // position after the click.
        CourseFragment tab = (CourseFragment) main.getViewPager().getAdapter().instantiateItem(main.getViewPager(), 2);
        // The inner pager is checked for null as well as for an adapter, since the wait may poll
        // before either is set.
        AppRun.waitFor(() -> tab.vpPage != null && tab.vpPage.getAdapter() != null);
        return tab;
    }

    public static RecyclerView list(CourseFragment tab, int page) {
        Fragment fragment = ((CourseTabAdapter) tab.vpPage.getAdapter()).getItem(page);
        // requireView throws if the page fragment has no view yet, so the page must have been
        // created before its list is read.
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    /** Section titles as "#name" and course titles, in order. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (MultiItem item : ((MultiAdapter) list.getAdapter()).getData()) {
            // A section row becomes "#" plus the topic name and a course row becomes its bizTitle,
            // so one list captures both grouping and order.
            rows.add(item.type == MultiItem.TYPE_SECTION ? "#" + item.topic.getName() : item.course.bizTitle);
        }
        return rows;
    }

    private static void clickTab(View tabs, int position) {
        ((RecyclerView) tabs).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void recommendListsEachTopicAndATopicPageFiltersSortsAndOpensACourse() throws Exception {
        CourseFragment tab = openCourseTab(run);
        assertEquals(5, tab.vpPage.getAdapter().getCount());
        assertEquals("推荐", tab.vpPage.getAdapter().getPageTitle(0));
        RecyclerView recommend = list(tab, 0);
        // The eleven rows are four sections and seven courses, matched in full below.
        AppRun.waitFor(() -> rows(recommend).size() == 11);
        assertEquals(Arrays.asList("#股票", "均线系统的十二种用法", "零基础学炒股：从开户到K线", "价值投资：读懂财务报表", "港股通投资指南",
                "#期货", "期货套期保值实战", "#外汇", "外汇交易入门二十讲", "#量化", "量化交易：用Python选股"), rows(recommend));

        tab.vpPage.setCurrentItem(1);
        RecyclerView stock = list(tab, 1);
        // The stock page's default category lists two courses; category tab 1 swaps them, and tab
        // 0 brings the first pair back.
        AppRun.waitFor(() -> rows(stock).equals(Arrays.asList("零基础学炒股：从开户到K线", "港股通投资指南")));
        View page = ((CourseTabAdapter) tab.vpPage.getAdapter()).getItem(1).requireView();
        clickTab(page.findViewById(R.id.rv_categoryTab), 1);
        AppRun.waitFor(() -> rows(stock).equals(Arrays.asList("均线系统的十二种用法", "短线交易的仓位管理")));
        clickTab(page.findViewById(R.id.rv_categoryTab), 0);
        AppRun.waitFor(() -> rows(stock).equals(Arrays.asList("零基础学炒股：从开户到K线", "港股通投资指南")));
        // 最新 (shown last, first in the reversed filter row): the newest course first
        clickTab(page.findViewById(R.id.rv_filter), 0);
        AppRun.waitFor(() -> rows(stock).equals(Arrays.asList("港股通投资指南", "零基础学炒股：从开户到K线")));

        // Adapter position 2 opens course 501, which is passed as the int extra intent_cid.
        stock.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent room = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(CourseRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(501, room.getIntExtra("intent_cid", -1));
    }
}
