/*
 * Drives the topic screen under Robolectric against the backend held by a fresh AppRun, which
 * setUp creates and tearDown stops for each test, so handlers registered in one test do not reach
 * the next. The tests cover a topic with no dynamics reached through the topic list and an unknown
 * topic id. The third wraps the stock dynamics endpoint to fail one page and then checks that the
 * failed page is asked for again.
 */
package com.nb350.nbyb.v150.topic;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.waitForTexts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v150.cmty.CmtyScreens;
import com.nb350.nbyb.v150.topic_list.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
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
    public void aTopicWithoutDynamicsFromTheTopicListShowsTheEmptyListAndNoIntro() throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        // Row 3 of the community tab's list leads to the topic list; started() picks up the intent
        // this click started and AppRun.start launches it.
        row((RecyclerView) main.findViewById(R.id.rv_tab), 3).performClick();
        Activity topics = AppRun.start(started(main, TopicListActivity.class));
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the row is looked up by text only once more than one
        // item is present.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 1);
        row(list, "基金定投心得").performClick();
        TopicActivity topic = (TopicActivity) AppRun.next(topics);
        waitForTexts(topic.getWindow().getDecorView(), "#基金定投心得#", "暂无简介", "0条动态", "暂无任何动态");
    }

    @Test
    public void anUnknownTopicShowsTheServersMessage() throws Exception {
        // The id goes in as an int extra; the recorded request parameter is compared as the string
        // "99" below.
        AppRun.start(new Intent(run.app, TopicActivity.class).putExtra("_topicId", 99));
        AppRun.waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", CmtyScreens.calls(run, "/cbo/topicInfo").get(0).get("topicId"));
    }

    @Test
    public void aNextPageLostToANetworkErrorIsAskedAgainFromTheFailedFooter() throws Exception {
        BackendServer.Endpoint dynamics = run.backend.endpoint("/cbo/dynListOfTopic");
        AtomicInteger failures = new AtomicInteger();
        // Forcing pageSize to 2 makes the first page exactly two rows, so a second page is
        // requested; while failures is zero or more, every page 2 request throws and is counted.
        run.backend.register("/cbo/dynListOfTopic", request -> {
            request.params.put("pageSize", "2");
            if ("2".equals(request.param("pageNo")) && failures.get() >= 0) {
                failures.incrementAndGet();
                throw new IllegalStateException("connection lost");
            }
            return dynamics.handle(request);
        });
        Activity topic = AppRun.start(new Intent(run.app, TopicActivity.class).putExtra("_topicId", 14));
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppRun.waitFor(() -> adapter.getData().size() == 2);
        // Scrolling to the last position brings the load-more footer into view, which triggers the
        // page 2 request.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Waiting for loading to end as well as for a failure puts the footer in its failed state
        // before it is clicked.
        AppRun.waitFor(() -> failures.get() > 0 && !adapter.isLoading());

        // -1 fails the >= 0 check, so the retry reaches the original endpoint.
        failures.set(-1);
        list.findViewHolderForAdapterPosition(adapter.getLoadMoreViewPosition()).itemView.performClick();
        AppRun.waitFor(() -> adapter.getData().size() == 4);
        List<Map<String, String>> calls = CmtyScreens.calls(run, "/cbo/dynListOfTopic");
        // The last call asked for page 2 again rather than page 3, so the failed page is not
        // skipped.
        assertEquals("2", calls.get(calls.size() - 1).get("pageNo"));
    }
}
