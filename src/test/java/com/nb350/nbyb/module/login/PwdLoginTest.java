/*
 * Covers the password page of the login screen: a phone and password that log in and send the
 * device token, and a wrong password that leaves nobody logged in. The public static helpers
 * openPasswordPage and logIn are also used by ResetPwdTest. They rely on SmsLoginTest's helpers to
 * open the screen, find a pager page and type a phone.
 */
package com.nb350.nbyb.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.PwdEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The login screen from the publish button, switched to its password page. */
    public static LoginActivity openPasswordPage() throws Exception {
        LoginActivity login = SmsLoginTest.openFromPublishButton();
        // The password page is reached through page 0's tv_pwdLogin link, and idling lets the
        // pager settle on it; the first test checks that this lands on item 2.
        SmsLoginTest.page(login, 0).findViewById(R.id.tv_pwdLogin).performClick();
        AppRun.idle();
        return login;
    }

    /**
     * Fills the phone and the PwdEditText's inner field on page 2, then taps login without
     * waiting, so callers wait for the result themselves, for example on isFinishing or on a
     * toast.
     */
    public static void logIn(LoginActivity login, String phone, String password) {
        View page = SmsLoginTest.page(login, 2);
        SmsLoginTest.type(page, R.id.phoneEditText, phone);
        ((PwdEditText) page.findViewById(R.id.pwdEditText)).getEtPwd().setText(password);
        page.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void phoneAndPasswordLogTheUserInAndUploadTheDeviceToken() throws Exception {
        LoginActivity login = openPasswordPage();
        assertEquals(2, login.vpContent.getCurrentItem());
        logIn(login, "13900000002", "teach123");
        // Login replies arrive asynchronously, and a finishing login screen marks success.
        AppRun.waitFor(login::isFinishing);
        assertEquals("王老师", UserCache.getLoginBean().userinfo.nick);
        // A successful password login also uploads the device token, which is found among the
        // recorded calls by its tio_path.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/user/setDeviceToken".equals(c.get("tio_path"))));
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndBackReturnsToTheSmsPage() throws Exception {
        LoginActivity login = openPasswordPage();
        logIn(login, "13900000002", "wrong-password");
        // The failure arrives asynchronously, so the test polls for the wrong-password toast
        // rather than reading it once.
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserCache.getLoginBean());
        // On the password page the title's back arrow returns the pager to item 0 instead of
        // closing the activity.
        login.findViewById(R.id.titleview_iv_back).performClick();
        AppRun.idle();
        assertEquals(0, login.vpContent.getCurrentItem());
        assertFalse(login.isFinishing());
    }
}
