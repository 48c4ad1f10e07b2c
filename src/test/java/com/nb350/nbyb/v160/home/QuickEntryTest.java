/*
 * Robolectric tests of the home screen's quick-entry icons and the lists they open. home waits
 * until the QuickEntryView's RecyclerView has the expected number of icon views. open taps an icon
 * and returns the activity it starts. The tests check each icon's target, the broker icon
 * vanishing when /sys/check fails, and the broker, teacher, topic and news lists with the pages
 * their rows open.
 */
package com.nb350.nbyb.v160.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;
import com.nb350.nbyb.v150.topic.TopicActivity;
import com.nb350.nbyb.v150.topic_list.TopicListActivity;
import com.nb350.nbyb.v160.broker_list.BrokerListActivity;
import com.nb350.nbyb.v160.home.quickentry.QuickEntryView;
import com.nb350.nbyb.v160.news.NewsActivity;
import com.nb350.nbyb.v160.news.NewsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuickEntryTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private RecyclerView icons(MainActivity main) {
        // The QuickEntryView is searched for in the whole window, and its icons are the children
        // of its RecyclerView.
        QuickEntryView entry = Screen.find(main.getWindow().getDecorView(), QuickEntryView.class);
        return entry.findViewById(R.id.recyclerView);
    }

    private MainActivity home(int iconCount) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // getChildCount counts only laid-out icon views, so the count is awaited until it equals
        // the expected number of entries.
        AppRun.waitFor(() -> icons(main).getChildCount() == iconCount);
        return main;
    }

    private Activity open(MainActivity main, int icon) throws Exception {
        icons(main).getChildAt(icon).performClick();
        // AppRun.next gives the activity that the tap started, so its views can be read.
        return AppRun.next(main);
    }

    @Test
    public void theFiveEntriesOpenBrokersQuestionsTeachersTopicsAndNews() throws Exception {
        MainActivity main = home(5);
        // The icon order: broker list, question page, teachers, topics, news.
        Class<?>[] screens = {BrokerListActivity.class, WebViewH5Activity.class, TeacherListActivity.class, TopicListActivity.class,
                NewsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            icons(main).getChildAt(i).performClick();
            Intent intent = Screen.started(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i == 1) {
                String url = ((WebViewH5Bean) intent.getSerializableExtra("WebViewH5Bean")).getUrl();
                // The question page's URL is built on the backend's URL, so it follows whatever
                // address the backend has.
                assertEquals(run.backend.url() + "/h5/appinlay/clubarea/queAns/queAnsPage.html", url);
            }
        }
    }

    @Test
    public void withTheBrokerSwitchClosedThereIsNoBrokerEntry() throws Exception {
        // A failing /sys/check closes the broker switch, which leaves four icons.
        run.backend.register("/sys/check", request -> {
            throw new BackendServer.Failure("该功能暂未开放");
        });
        MainActivity main = home(4);
        // With the broker icon gone, index 1 is the teacher list rather than the question page.
        assertEquals(TeacherListActivity.class, open(main, 1).getClass());
    }

    @Test
    public void theBrokerListShowsTheBrokersAndOpensTheirPage() throws Exception {
        Activity brokers = open(home(5), 0);
        Screen.waitForText(brokers.getWindow().getDecorView(), "期货阿杰");
        assertTrue(AppRun.texts(brokers).containsAll(List.of("找大哥", "老周说股", "带你看懂每日盘面", "稳健的小林")));
        Screen.tapRow(brokers.getWindow().getDecorView(), "期货阿杰");
        Intent page = Screen.started(brokers);
        // The broker's page URL ends in that broker's id, 2002 here.
        assertEquals(run.backend.url() + "/h5/broker/2002.html", ((WebViewH5Bean) page.getSerializableExtra("WebViewH5Bean")).getUrl());
    }

    @Test
    public void theTeacherListShowsTheHotTeachersAndOpensTheirHomePage() throws Exception {
        Activity teachers = open(home(5), 2);
        Screen.waitForText(teachers.getWindow().getDecorView(), "李老师");
        assertTrue(AppRun.texts(teachers).containsAll(List.of("财经大咖", "王老师", "牛币财经研究院", "期货分析师，关注原油与贵金属")));
        Screen.tapRow(teachers.getWindow().getDecorView(), "李老师");
        Intent page = Screen.started(teachers);
        assertEquals(TeacherHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(20002, page.getIntExtra("_uid", 0));
    }

    @Test
    public void theTopicListShowsWhatTheServerListsAndOpensATopic() throws Exception {
        Activity topics = open(home(5), 3);
        JsonElement first = Screen.answer(run, "tio_path=/cbo/topicList&pageNo=1&pageSize=20").getAsJsonArray().get(0);
        // Topic titles are shown wrapped in #, so the expected text is built the same way.
        String shown = "#" + first.getAsJsonObject().get("title").getAsString() + "#";
        Screen.waitForText(topics.getWindow().getDecorView(), shown);
        Screen.tapRow(topics.getWindow().getDecorView(), shown);
        Intent topic = Screen.started(topics);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(first.getAsJsonObject().get("id").getAsInt(), topic.getIntExtra("_topicId", 0));
    }

    @Test
    public void theNewsListLoadsFiveAPageToTheLastAndOpensAnEntry() throws Exception {
        Activity news = open(home(5), 4);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        Screen.waitForText(news.getWindow().getDecorView(), "年末理财季：牛币翻倍领");
        // The first page holds 5 entries.
        assertEquals(5, ((NewsAdapter) list.getAdapter()).getData().size());
        // Scrolling to the last item makes the list load the next page, which here brings the
        // total from 5 to 7.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> ((NewsAdapter) list.getAdapter()).getData().size() == 7);
        // Scrolling to the end again must not load more: only 2 /act/actList calls are recorded,
        // so the list stopped after the last page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idle();
        assertEquals(2, Screen.calls(run, "/act/actList"));
        Screen.tapRow(news.getWindow().getDecorView(), "竞猜赢牛丸");
        Intent page = Screen.started(news);
        assertEquals(run.backend.url() + "/h5/act/detail.html#actId=47", ((WebViewH5Bean) page.getSerializableExtra("WebViewH5Bean")).getUrl());
    }
}
