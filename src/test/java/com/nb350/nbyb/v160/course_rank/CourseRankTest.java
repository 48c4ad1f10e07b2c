package com.nb350.nbyb.v160.course_rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;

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

    @Test
    public void theBestSellingRankingListsCoursesBySubscribersAndOpensOne() throws Exception {
        Intent intent = new Intent(run.app, CourseRankActivity.class);
        intent.putExtra("title_bar_title", "畅销榜");
        intent.putExtra("menu_code", "1");
        CourseRankActivity rank = (CourseRankActivity) AppRun.start(intent);
        CourseRankAdapter adapter = (CourseRankAdapter) rank.recyclerView.getAdapter();
        AppRun.waitFor(() -> adapter.getData().size() == 7);
        List<Integer> order = new ArrayList<>();
        for (edu_cList.ListBean course : adapter.getData()) {
            order.add(course.getId());
        }
        assertEquals(Arrays.asList(504, 501, 503, 506, 502, 505, 507), order);
        assertEquals("NO.1", ((TextView) rank.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rankNo)).getText().toString());

        rank.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(504, shadowOf(rank).getNextStartedActivity().getIntExtra("intent_cid", -1));
    }
}
