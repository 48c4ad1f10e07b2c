/*
 * Launches the splash through AppRun and follows its first-run path: the protocol dialog, then a
 * second dialog with an open button, then the start of the next screen. acceptDialogsAndWait taps
 * both buttons in order, idling between so the second dialog is shown. It then waits until a next
 * activity is queued or the splash finishes, and returns the queued intent, which is null if none
 * was started. The tests check the order of backend calls: /app/conf first, then /im/server.
 */
package com.nb350.nbyb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.guide.GuideActivity;
import com.nb350.nbyb.util.AppUtils;
import com.nb350.nbyb.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static Intent acceptDialogsAndWait(Activity splash) {
        AppRun.dialog().findViewById(R.id.btn_agree).performClick();
        AppRun.idle();
        AppRun.dialog().findViewById(R.id.btn_open).performClick();
        // peek leaves the intent in the queue, so the get that follows still returns it.
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstInstallAcceptsTheDialogsLoadsTheConfigThenTheImServerAndShowsTheGuide() throws Exception {
        Activity splash = run.launch();
        Intent next = acceptDialogsAndWait(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The config request is the first call the backend saw.
        assertEquals("/app/conf", run.backend.calls().get(0).get("tio_path"));
        // The IM server call can come after the guide is started, so it is awaited rather than
        // read at once.
        AppRun.waitFor(() -> run.backend.calls().size() > 1);
        assertEquals("/im/server", run.backend.calls().get(1).get("tio_path"));
    }

    @Test
    public void decliningTheProtocolExits() throws Exception {
        Activity splash = run.launch();
        AppRun.dialog().findViewById(R.id.btn_disagree_exit_app).performClick();
        assertTrue(splash.isFinishing());
        // Declining closes the splash before any backend call is made.
        assertTrue(run.backend.calls().isEmpty());
    }

    @Test
    public void anEmptyConfigShowsItsErrorAndCloses() throws Exception {
        // An empty JSON object as the /app/conf reply leads to the empty static-resource address
        // toast.
        run.backend.register("/app/conf", request -> new JsonObject());
        Activity splash = run.launch();
        AppRun.dialog().findViewById(R.id.btn_agree).performClick();
        AppRun.idle();
        AppRun.dialog().findViewById(R.id.btn_open).performClick();
        AppRun.waitFor(() -> "静态资源地址为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!splash.isFinishing());
        // The splash closes only after main-looper time has passed; idleMainLooper moves that
        // clock on by three seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNormalStartGoesStraightToMain() throws Exception {
        // the protocol was agreed and this version ran before: a new process sees a normal start
        SpUtils.putBoolean(SpUtils.KEY_AGREE_PROTOCOL, true);
        // KEY_LAST_VERSION must equal the current version name for the start to count as normal;
        // newProcess then starts from these stored values.
        SpUtils.putString(SpUtils.KEY_LAST_VERSION, AppUtils.getVersionName(run.app));
        run.newProcess();

        Activity splash = run.launch();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
