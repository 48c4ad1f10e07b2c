/*
 * Drives the community compose flow under Robolectric against the backend held by AppRun, which is
 * built before each test and stopped after it. Tests reach the compose screen through the publish
 * button's menu and fill its fields. They feed the gallery and topic-picker results back by hand
 * with receiveResult. They then check the query parameters the backend recorded, the toasts shown
 * and which screens start or finish. Login state matters: for a guest the publish button starts
 * LoginActivity instead of the menu, so tests log in before composing.
 */
package com.nb350.nbyb.v150.publish_dynamic;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.awaitCall;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.calls;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.cmty.CmtyScreens;
import com.nb350.nbyb.v150.topic_select.TopicSelectActivity;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.categoryindicator.CategoryIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the run is stopped either way.
        run.stop();
    }

    /** The compose screen, from the community tab's publish button and its menu. */
    private PublishDynamicActivity compose(MainActivity main) throws Exception {
        // The button opens a menu dialog. Its headline item leads to the compose screen, while
        // tv_qa opens the question page in a web view. Callers must be logged in first, or the
        // button starts LoginActivity and the cast below fails.
        main.findViewById(R.id.publishButton).performClick();
        AppRun.dialog().findViewById(R.id.tv_headline).performClick();
        // AppRun.next gives the activity that main started; any other screen there fails with
        // ClassCastException.
        return (PublishDynamicActivity) AppRun.next(main);
    }

    /**
     * setText fills the field directly without key events, which is enough for the screen's checks
     * to read the value.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void thePublishMenuAsksAQuestionOrComposesADynamicThatShowsInTheFeedWithItsPhoto() throws Exception {
        // As a guest the publish button goes to login rather than to the menu.
        MainActivity main = CmtyScreens.communityTab(run);
        main.findViewById(R.id.publishButton).performClick();
        started(main, LoginActivity.class);

        // After login the same button opens the menu, and its question item must start the web
        // view on the quiz page.
        run.login("13800000001", "nbyb123");
        main.findViewById(R.id.publishButton).performClick();
        AppRun.dialog().findViewById(R.id.tv_qa).performClick();
        assertTrue(url(started(main, WebViewH5Activity.class)).endsWith("/h5/appinlay/clubarea/queAns/quiz.html"));

        PublishDynamicActivity publish = compose(main);
        type(publish, R.id.et_title, "周末复盘");
        type(publish, R.id.et_content, "本周成交放量，下周关注券商。");
        publish.findViewById(R.id.iv_addPhoto).performClick();
        // The add-photo cell asks for an image with startActivityForResult and ACTION_PICK, and
        // the test answers that request itself.
        ShadowActivity.IntentForResult gallery = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The picked image is a file written into the app cache and returned as a file URI with
        // RESULT_OK.
        File picture = new File(run.app.getCacheDir(), "chart.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(publish).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the result uploads the picture right away with uploadType 20. The later
        // publish call's imgs value must begin with the matching /upload/20/ prefix.
        assertEquals("20", awaitCall(run, "/upload/img", 0).get("uploadType"));
        RecyclerView photos = publish.findViewById(R.id.photoListView);
        AppRun.waitFor(() -> photos.getAdapter().getItemCount() == 2); // the photo and the add cell

        // Publishing sends one /cbo/operator call with type 1 and the typed title, then finishes
        // the screen and shows the success toast.
        publish.findViewById(R.id.tv_publish).performClick();
        Map<String, String> sent = awaitCall(run, "/cbo/operator", 0);
        assertEquals("1", sent.get("type"));
        assertEquals("周末复盘", sent.get("title"));
        assertTrue(sent.get("imgs").startsWith("/upload/20/"));
        AppRun.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Page 0's feed only reloads when pulled. Counting the dynList calls made so far lets
        // awaitCall wait for the new call instead of matching an earlier one, for example index 1
        // when one call came before.
        RecyclerView recommend = CmtyScreens.feed(main, 0);
        int before = calls(run, "/cbo/dynList").size();
        CmtyScreens.pull((NbRefreshLayout) recommend.getParent());
        awaitCall(run, "/cbo/dynList", before);
        // Row 1 of the refreshed feed must show the new title, and the same row the author name
        // the backend returns.
        AppRun.waitFor(() -> AppRun.texts(row(recommend, 1)).contains("周末复盘"));
        assertTrue(AppRun.texts(row(recommend, 1)).contains("测试用户"));
    }

    @Test
    public void aTopicPickedByCategoryIsSentWithTheDynamicAndNoTopicClearsIt() throws Exception {
        run.login("13800000001", "nbyb123");
        PublishDynamicActivity publish = compose(CmtyScreens.communityTab(run));
        TextView topic = publish.findViewById(R.id.tv_topic);
        // With no topic chosen the label shows its placeholder; choosing no topic later must bring
        // the same text back.
        assertEquals("#添加话题", topic.getText().toString());

        publish.findViewById(R.id.topicView).performClick();
        // The topic row starts TopicSelectActivity for a result. The test launches that intent
        // itself and hands the picker's result code and intent back to the compose screen.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        TopicSelectActivity select = (TopicSelectActivity) AppRun.start(pick.intent);
        CategoryIndicator categories = select.findViewById(R.id.categoryIndicator);
        // The category strip loads asynchronously and must end with exactly four entries, in the
        // order asserted next.
        AppRun.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
        assertEquals("[热门, 股票, 期货, 基金]", AppRun.texts(categories).toString());
        // Tapping the category at index 2 requests its topics with type 2.
        row(categories, 2).performClick();
        assertTrue(calls(run, "/cbo/topicList").stream().anyMatch(c -> "2".equals(c.get("type"))));
        RecyclerView list = findTopicList(select, "期货避坑指南");
        row(list, "期货避坑指南").performClick();
        // Picking a topic finishes the picker with RESULT_CODE_TOPIC, and the compose screen shows
        // the title wrapped in '#' on both sides.
        assertTrue(select.isFinishing());
        assertEquals(TopicSelectActivity.RESULT_CODE_TOPIC, shadowOf(select).getResultCode());
        shadowOf(publish).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("#期货避坑指南#", topic.getText().toString());

        type(publish, R.id.et_title, "螺纹钢怎么做");
        type(publish, R.id.et_content, "先看库存。");
        publish.findViewById(R.id.tv_publish).performClick();
        // The chosen topic's topicId, 14 in the backend data, is sent with the publish call.
        assertEquals("14", awaitCall(run, "/cbo/operator", 0).get("topicId"));

        // 不选择话题 answers no topic
        TopicSelectActivity again = (TopicSelectActivity) AppRun.start(pick.intent);
        // Reopening the picker from the same request and choosing the no-topic view resets the
        // label to its placeholder.
        again.findViewById(R.id.nonTopicView).performClick();
        shadowOf(publish).receiveResult(pick.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("#添加话题", topic.getText().toString());
    }

    /** The topic page (of the picker's pager) that shows the topic. */
    private static RecyclerView findTopicList(TopicSelectActivity select, String title) {
        // Pager pages build asynchronously, so this first waits until some fragment's view
        // contains the title. Only then does it pick that fragment's rv_content list;
        // findFirst().get() throws if no fragment matches.
        AppRun.waitFor(() -> select.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && AppRun.texts(f.getView()).toString().contains(title)));
        return select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && AppRun.texts(f.getView()).toString().contains(title))
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.rv_content)).findFirst().get();
    }

    @Test
    public void aDynamicWithoutTitleOrBodyIsNotSentAndLeavingWithInputAsksFirst() throws Exception {
        run.login("13800000001", "nbyb123");
        PublishDynamicActivity publish = compose(CmtyScreens.communityTab(run));
        // The title is checked before the body. An empty form shows the title message, a title
        // alone shows the body message, and neither sends an operator call.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_title, "只有标题");
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertTrue(calls(run, "/cbo/operator").isEmpty());

        // With input present, back asks first. Continuing to edit keeps the screen open, and
        // confirming the exit finishes it.
        publish.findViewById(R.id.iv_back).performClick();
        assertFalse(publish.isFinishing());
        CmtyScreens.view(AppRun.dialog().getWindow().getDecorView(), "继续编辑").performClick();
        assertFalse(publish.isFinishing());
        // onKeyDown is called directly, so the hardware back key is checked on its own path apart
        // from the back icon.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        CmtyScreens.view(AppRun.dialog().getWindow().getDecorView(), "确定退出").performClick();
        assertTrue(publish.isFinishing());

        // A fresh compose screen with nothing typed finishes at once on back, with no dialog to
        // answer.
        PublishDynamicActivity empty = compose(CmtyScreens.communityTab(run));
        empty.findViewById(R.id.iv_back).performClick();
        assertTrue(empty.isFinishing());
    }
}
