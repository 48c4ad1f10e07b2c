/*
 * Checks the ranking screen opened from the user centre. It has two fragments, teachers first and
 * contributors second, each listing pstbiz_list entries in rank order. A day/week popup changes a
 * page's period, which fetches /pstbiz/list again with another pstcode, and each page keeps its
 * own period. Tapping a teacher starts LiveRoomActivity with that teacher's uid.
 */
package com.nb350.nbyb.module.ranking;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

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
public class RankingActivityTest {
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

    @SuppressWarnings("unchecked")
    private static List<String> nicks(View page) {
        List<String> nicks = new ArrayList<>();
        RecyclerView list = AssetScreens.find(page, RecyclerView.class);
        for (pstbiz_list item : ((BaseQuickAdapter<pstbiz_list, ?>) list.getAdapter()).getData()) {
            nicks.add(item.nick);
        }
        return nicks;
    }

    @Test
    public void teachersAndContributorsByDayAndWeek() throws Exception {
        RankingActivity ranking = (RankingActivity) open(AssetScreens.userCentre(run), "排行榜");
        View teachers = ranking.getSupportFragmentManager().getFragments().get(0).requireView();
        View contributors = ranking.getSupportFragmentManager().getFragments().get(1).requireView();
        // Both pages load at once, so the test waits for both sizes, two and three, before
        // checking order.
        AppRun.waitFor(() -> nicks(teachers).size() == 2 && nicks(contributors).size() == 3);
        assertEquals("[王老师, 李老师]", nicks(teachers).toString());
        assertEquals("[股海老张, 价值投资者, 测试用户]", nicks(contributors).toString());

        tap(ranking, "日榜");
        // The period choices sit in a popup window, found through the application shadow's latest
        // popup.
        tap(shadowOf(run.app).getLatestPopupWindow().getContentView(), "周榜");
        AppRun.waitFor(() -> "[李老师, 王老师]".equals(nicks(teachers).toString()));
        // The week period is requested through the pstcode of the latest list call.
        assertEquals("mian_t_week_bank", lastCall(run, "/pstbiz/list").get("pstcode"));

        tap(ranking, "贡献榜");
        // Waiting for a contributor score makes sure the contributor page has loaded before its
        // own period popup is opened.
        waitForText(contributors, "贡献值: 120");
        tap(ranking, "日榜");
        tap(shadowOf(run.app).getLatestPopupWindow().getContentView(), "周榜");
        // The weekly contributor list has four entries where the daily one had three.
        AppRun.waitFor(() -> "[测试用户, 股海老张, 价值投资者, 财经老刘]".equals(nicks(contributors).toString()));
        // the teacher page kept its own period
        assertEquals("[李老师, 王老师]", nicks(teachers).toString());

        tap(ranking, "讲师榜");
        tap(teachers, "王老师");
        Intent room = shadowOf(ranking).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room is chosen by the teacher's uid; openflag is only checked for presence.
        assertEquals("20001", room.getStringExtra("uid"));
        assertTrue(room.hasExtra("openflag"));
    }
}
