/*
 * Drives MainActivity against the AppRun backend: tab switching, the update check, the newcomer
 * gift, back-to-exit, message read flags and push intents. Many checks count requests in
 * run.backend.calls() by their tio_path, which shows whether a launch asked the backend for
 * something. main starts the activity from the given intent, or from a plain one when it is null.
 * find returns the first current fragment of a type, or null until one is added.
 */
package com.nb350.nbyb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.live.LiveFragment;
import com.nb350.nbyb.module.video.VideoFragment;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.v150.cmty.CmtyFragment;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.HomeFragment;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.bottomNav.NbBottomNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity main(Intent intent) throws Exception {
        return (MainActivity) AppRun.start(intent == null ? new Intent(run.app, MainActivity.class) : intent);
    }

    @Test
    public void theFiveTabsSwitchThePagesAndThePublishButtonShowsOnlyOnTheCommunity() throws Exception {
        MainActivity main = main(null);
        NbBottomNavigation nav = main.getNbBottomNavigation();
        // Index i of this array is the page expected at pager position i, in tab order.
        Class<?>[] pages = {HomeFragment.class, CmtyFragment.class, CourseFragment.class, VideoFragment.class, LiveFragment.class};
        for (int i = 0; i < pages.length; i++) {
            nav.getBnve().getItemView(i).performClick();
            AppRun.idle();
            assertEquals(i, main.getViewPager().getCurrentItem());
            // The page is taken from the adapter's mapping for position i, so the check is on the
            // page the adapter places at i.
            Fragment shown = ((MainPagerAdapter) main.getViewPager().getAdapter()).getItem(i);
            assertTrue(pages[i].isInstance(shown));
            // Publish must be visible exactly when i is 1, the community tab, and hidden on the
            // other four.
            assertEquals(i == 1, main.findViewById(R.id.publishButton).getVisibility() == View.VISIBLE);
        }
    }

    /** The update dialog among those shown (the newcomer gift may show too). */
    private static boolean updateDialogShown() {
        // Each shown dialog is searched by text because the newcomer gift dialog may be on screen
        // as well.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> AppRun.texts(d.getWindow().getDecorView()).contains("是否升级到2版本？"));
    }

    @Test
    public void aForcedUpdateShowsTheUpdateDialogAndTheSameVersionShowsNone() throws Exception {
        JsonObject update = new JsonObject();
        update.addProperty("versioncode", "2");
        update.addProperty("resultCode", "3");
        update.addProperty("url", "/upload/app/nbyb-2.apk");
        // The handler returns this same object on every call, so changing versioncode below
        // changes the next reply without registering again.
        run.backend.register("/user/sysUpdate", request -> update);
        main(null);
        AppRun.waitFor(MainActivityTest::updateDialogShown);

        // reset clears the recorded dialogs, so the second check sees only dialogs from the second
        // launch.
        ShadowDialog.reset();
        update.addProperty("versioncode", "1");
        main(null);
        // Waiting for a second sysUpdate call makes sure the second launch asked; idling then lets
        // its reply be handled before the dialog is found absent.
        AppRun.waitFor(() -> run.backend.calls().stream().filter(c -> "/user/sysUpdate".equals(c.get("tio_path"))).count() >= 2);
        AppRun.idle();
        assertFalse(updateDialogShown());
    }

    @Test
    public void theNewcomerGiftShowsOnceAndOpensItsPage() throws Exception {
        MainActivity main = main(null);
        AppRun.waitFor(() -> find(main, NewcomerGiftDialog.class) != null);
        NewcomerGiftDialog gift = find(main, NewcomerGiftDialog.class);
        // Tapping the gift image starts the web activity with the newcomer page.
        gift.requireDialog().findViewById(R.id.sdv_image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(((WebViewH5Bean) web.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/act/newcomer.html"));
        // shown again only after two hours
        long calls = popupCalls();
        // A second launch that leaves the /act/popupAct count unchanged never asked for the gift
        // again.
        main(null);
        assertEquals(calls, popupCalls());
    }

    private long popupCalls() {
        return run.backend.calls().stream().filter(c -> "/act/popupAct".equals(c.get("tio_path"))).count();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = main(null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within two seconds calls System.exit; this manager turns the exit into an
        // exception carrying the status, and its empty checkPermission lets the manager be swapped
        // back afterwards.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored in finally, so later tests run without the throwing
            // one.
            System.setSecurityManager(previous);
        }
        // This is checked after the try, so the activity must be finishing whether or not exit was
        // reached.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMessageReadFlagsRefreshOnResumeOnlyWhenLoggedIn() throws Exception {
        main(null);
        // When logged out, starting main makes no readFlag request at all.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/msg/readFlag".equals(c.get("tio_path"))));
        run.login("13800000001", "nbyb123");
        main(null);
        AppRun.waitFor(() -> UserCache.getMsgReadFlag() != null);
        // syscount 2 is the value the backend returns for this user.
        assertEquals(2, UserCache.getMsgReadFlag().syscount);
    }

    @Test
    public void aPushIntentOpensItsTargetInsteadOfTheUpdateCheck() throws Exception {
        Intent push = new Intent(run.app, MainActivity.class);
        push.putExtra("mediamode", "1");
        push.putExtra("bizInt", "1001");
        MainActivity main = main(push);
        // mediamode "1" routes the push to the live room, with bizInt passed on as the uid extra.
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("uid"));
        assertNotNull(main);
        // A push launch does not call sysUpdate at all.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/user/sysUpdate".equals(c.get("tio_path"))));
    }
}
