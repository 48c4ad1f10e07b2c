/*
 * Drives a logged-in user from the home screen through the user centre to the user info page and
 * taps logout. It then checks the result in three places: the cached login bean, the user centre's
 * switch to its logged-out layout, and the backend's record of calls. A fresh AppRun is made in
 * setUp and stopped in tearDown.
 */
package com.nb350.nbyb.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.info.UserInfoActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.util.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Made anew before each test and stopped after it, so the backend's recorded calls and cached
     * state from one test do not reach the next.
     */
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
    public void loggingOutInTheUserInfoPageClearsTheCachedUser() throws Exception {
        run.login("13800000001", "nbyb123");
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.iv_user).performClick();
        Activity user = AppRun.next(main);
        assertEquals(UserActivity.class, user.getClass());
        // Waits until the user centre shows its logged-in layout before using the avatar on it.
        AppRun.waitFor(() -> user.findViewById(R.id.cl_login).getVisibility() == View.VISIBLE);
        user.findViewById(R.id.sdv_avatar).performClick();
        Activity info = AppRun.next(user);
        assertEquals(UserInfoActivity.class, info.getClass());
        info.findViewById(R.id.btn_logout).performClick();
        AppRun.waitFor(info::isFinishing);
        // The cache is read only once the info page is finishing, so the check does not run before
        // logout has been handled.
        assertNull(UserCache.getLoginBean());
        // Idling lets the still-open user centre run its pending work before its logged-out layout
        // is checked.
        AppRun.idle();
        assertEquals(View.VISIBLE, user.findViewById(R.id.cl_unLogin).getVisibility());
        // Each recorded call is a map of request fields, and tio_path names the endpoint, so this
        // checks that a logout request really went out.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/user/logout".equals(c.get("tio_path"))));
    }
}
