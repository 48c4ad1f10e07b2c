package com.nb350.nbyb.v150.topic;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.waitForTexts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
        row((RecyclerView) main.findViewById(R.id.rv_tab), 3).performClick();
        Activity topics = AppRun.start(started(main, TopicListActivity.class));
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 1);
        row(list, "基金定投心得").performClick();
        TopicActivity topic = (TopicActivity) AppRun.next(topics);
        waitForTexts(topic.getWindow().getDecorView(), "#基金定投心得#", "暂无简介", "0条动态", "暂无任何动态");
    }

    @Test
    public void anUnknownTopicShowsTheServersMessage() throws Exception {
        AppRun.start(new Intent(run.app, TopicActivity.class).putExtra("_topicId", 99));
        AppRun.waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", CmtyScreens.calls(run, "/cbo/topicInfo").get(0).get("topicId"));
    }
}
