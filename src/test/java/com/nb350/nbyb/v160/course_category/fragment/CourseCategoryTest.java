/*
 * Hosts the course category fragment alone in a bare FragmentActivity, fed with the first topic
 * the course model returns. It checks the fragment's course list before and after a category tab
 * switch.
 */
package com.nb350.nbyb.v160.course_category.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.mvp.model.CourseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseCategoryTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static List<String> titles(CourseCategoryAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (edu_cList.ListBean course : adapter.getData()) {
            titles.add(course.getTitle());
        }
        return titles;
    }

    @Test
    public void aTopicsCategoryListShowsItsCoursesAndATabSwitchesTheCategory() throws Exception {
        run.login("13800000001", "nbyb123");
        // the topic as the course tab gets it
        edu_topic stock = new CourseModel().getTopicList(run.app, null, null).toBlocking().first().data.get(0);
        // setup() takes the host through resume, so the fragment transaction can commit.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseCategoryFragment fragment = CourseCategoryFragment.newInstance(stock, "1");
        // commitNow adds the fragment synchronously, so rvList exists when the adapter is read on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CourseCategoryAdapter adapter = (CourseCategoryAdapter) fragment.rvList.getAdapter();
        // The list fills asynchronously, so the wait for two titles comes before the exact
        // comparison.
        AppRun.waitFor(() -> titles(adapter).size() == 2);
        assertEquals(Arrays.asList("零基础学炒股：从开户到K线", "港股通投资指南"), titles(adapter));

        ((RecyclerView) fragment.rvCategoryTab).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tab position 2 replaces the list with that category's two courses.
        AppRun.waitFor(() -> titles(adapter).equals(Arrays.asList("价值投资：读懂财务报表", "2024年债券市场展望")));
    }
}
