/*
 * Tests the watch-history screen, which opens from the history icon in the home title bar. The
 * first test clears the live tab, then switches the pager to the video tab and clears that too.
 * Each clear must toast how many entries it removed, and the list must then be replaced by
 * recommendation rows. The second test makes the backend's clear endpoint fail. It expects the
 * server's message as a toast, the process still alive and the list unchanged. Each test builds
 * its own AppRun and stops it afterwards.
 */
package com.nb350.nbyb.module.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity tapHistoryIcon() throws Exception {
        // Starts MainActivity, then clicks the history icon inside the home title bar. Callers
        // take the started history screen from the returned activity.
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_history).performClick();
        return main;
    }

    @Test
    public void theLiveAndVideoTabsListTheHistoryAndClearingShowsRecommendations() throws Exception {
        run.login("13800000001", "nbyb123");
        Activity history = AppRun.next(tapHistoryIcon());
        assertTrue(history instanceof HistoryActivity);
        // Both live rooms must be listed before clearing. The toast below reports 2 entries, which
        // matches these two rows.
        AppRun.waitFor(() -> AppRun.texts(history).contains("王老师A股实战直播间"));
        assertTrue(AppRun.texts(history).contains("李老师期货夜盘"));

        history.findViewById(R.id.titleview_tv_right).performClick();
        AppRun.waitFor(() -> "清除2条直播记录".equals(ShadowToast.getTextOfLatestToast()));
        // Once the live history is cleared, the list shows recommendations, and 张老师港股早知道 is one of
        // them.
        AppRun.waitFor(() -> AppRun.texts(history).contains("张老师港股早知道"));

        // swiped to the video tab
        ((ViewPager) history.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Idling after the page switch lets the video page's fragment come up before the test
        // waits on its rows.
        AppRun.idle();
        AppRun.waitFor(() -> AppRun.texts(history).contains("期货保证金与杠杆入门"));
        AppRun.idle();
        history.findViewById(R.id.titleview_tv_right).performClick();
        AppRun.waitFor(() -> "清除2条视频记录".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor(() -> AppRun.texts(history).contains("A股ETF定投入门"));
        // The most recent backend call must carry pstcode n_m_video_hot. That shows the video
        // recommendations were the last thing requested after the clear.
        assertEquals("n_m_video_hot", run.backend.calls().get(run.backend.calls().size() - 1).get("pstcode"));
    }

    @Test
    public void aFailedClearShowsTheServersMessageAndKeepsTheList() throws Exception {
        run.login("13800000001", "nbyb123");
        // The clear endpoint is replaced by a handler that throws BackendServer.Failure, so every
        // clear request fails with the message 清除失败.
        run.backend.register("/history/clearHistory", request -> {
            throw new BackendServer.Failure("清除失败");
        });
        Activity history = AppRun.next(tapHistoryIcon());
        AppRun.waitFor(() -> AppRun.texts(history).contains("王老师A股实战直播间"));

        history.findViewById(R.id.titleview_tv_right).performClick();
        AppRun.waitFor(() -> "清除失败".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.idle();
        // The check that the process was not killed shows the failed request was handled rather
        // than ending the app.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The history row loaded before the click must still be listed after the failure.
        assertTrue(AppRun.texts(history).contains("王老师A股实战直播间"));
    }
}
