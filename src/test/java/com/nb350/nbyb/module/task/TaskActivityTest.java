/*
 * Checks the task list reached from the user centre. Five tasks load from the fake backend.
 * Claiming a finished task records the claim, reloads the list and changes the account's stored
 * balance. The grade link starts the H5 page. states flattens the adapter's data into
 * "name:status" strings so that order and state compare as one string.
 */
package com.nb350.nbyb.module.task;

import static com.nb350.nbyb.module.asset.AssetScreens.called;
import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.TaskListBean;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class TaskActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.login("13800000001", "nbyb123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Reads the adapter data rather than the screen, so rows that are not laid out still count.
     */
    private static List<String> states(TaskActivity tasks) {
        List<String> states = new ArrayList<>();
        for (TaskListBean.ListBean task : ((TaskListAdapter) ((RecyclerView) tasks.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            states.add(task.taskname + ":" + task.status);
        }
        return states;
    }

    @Test
    public void aFinishedTaskIsClaimedTheListReloadsAndTheGradePageOpens() throws Exception {
        TaskActivity tasks = (TaskActivity) open(AssetScreens.userCentre(run), "任务");
        AppRun.waitFor(() -> states(tasks).size() == 5);
        // The first task starts at status 1. After the claim below it becomes 3, while the others
        // keep their statuses.
        assertEquals("[完善个人资料:1, 关注一位讲师:1, 观看直播30分钟:2, 首次充值:2, 分享直播间3次:3]", states(tasks).toString());
        assertTrue(AppRun.texts(tasks).contains("12/30"));

        tap(tasks, "领取");
        waitForToast("领取成功");
        // taskId 1 confirms that the 领取 tapped belonged to the first task.
        assertEquals("1", lastCall(run, "/task/receive").get("taskId"));
        // Two list calls are the initial load plus the reload that the claim triggers. Checking
        // both the count and the status avoids reading the stale first list.
        AppRun.waitFor(() -> called(run, "/task/list") == 2 && states(tasks).get(0).equals("完善个人资料:3"));
        // Reads the balance the backend stores for the account, not the screen, so this proves the
        // server-side effect of the claim.
        assertEquals(100, run.backend.users.get("13800000001").get("ball").getAsInt());

        tap(tasks, "等级说明");
        // The shadow records started activities instead of launching them, so the target class and
        // the serialized bean are inspected directly.
        Intent grade = shadowOf(tasks).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), grade.getComponent().getClassName());
        assertTrue(((WebViewH5Bean) grade.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/active/grade.html"));
    }
}
