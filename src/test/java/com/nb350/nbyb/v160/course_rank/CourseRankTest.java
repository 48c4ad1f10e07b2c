/*
 * Tests the course ranking screen reached from the home page's best-seller block, and opening that
 * screen without its extras. find walks the decor view tree depth first to locate the block by its
 * class. The ranking test then checks the course order, the first rank label and the course a row
 * opens.
 */
package com.nb350.nbyb.v160.course_rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v160.home.header.hot_sell.HotSellView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseRankTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The loop condition checks for a ViewGroup before casting, so a leaf that is not of the
        // type ends the search in that branch and the method returns null when nothing matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theHomesBestSellerRankingListsCoursesBySubscribersAndOpensOne() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // The block appears asynchronously on the home page, so the search is repeated until it is
        // in the tree.
        AppRun.waitFor(() -> find(main.getWindow().getDecorView(), HotSellView.class) != null);
        find(main.getWindow().getDecorView(), HotSellView.class).findViewById(R.id.moreButton).performClick();
        CourseRankActivity rank = (CourseRankActivity) AppRun.next(main);
        CourseRankAdapter adapter = (CourseRankAdapter) rank.recyclerView.getAdapter();
        // Nine courses in all, whose ids are then compared in ranking order.
        AppRun.waitFor(() -> adapter.getData().size() == 9);
        List<Integer> order = new ArrayList<>();
        for (edu_cList.ListBean course : adapter.getData()) {
            order.add(course.getId());
        }
        assertEquals(Arrays.asList(504, 501, 503, 506, 502, 505, 507, 509, 508), order);
        // The first row's label reads NO.1: ranks count from one while adapter positions count
        // from zero.
        assertEquals("NO.1", ((TextView) rank.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rankNo)).getText().toString());

        rank.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the top row opens that course and passes its id, 504, as intent_cid.
        assertEquals(504, shadowOf(rank).getNextStartedActivity().getIntExtra("intent_cid", -1));
    }

    @Test
    public void withoutItsExtrasTheRankingOpensEmptyInsteadOfCrashing() throws Exception {
        CourseRankActivity rank = (CourseRankActivity) AppRun.start(new Intent(run.app, CourseRankActivity.class));
        // Without the extras no adapter is set, so the list stays empty instead of crashing.
        assertNull(rank.recyclerView.getAdapter());
    }
}
