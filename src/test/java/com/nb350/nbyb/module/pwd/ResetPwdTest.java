/*
 * Covers the forgot-password flow reached from the password login page. ResetPwdActivity has a
 * form fragment for phone, SMS code and new password, and shows success by moving its pager to
 * item 1. The full test requests a code, submits, follows the success page's login button back to
 * LoginActivity and logs in with the new password. The second test checks that a password that is
 * too short is refused without any request.
 */
package com.nb350.nbyb.module.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.login.PwdLoginTest;
import com.nb350.nbyb.module.login.SmsLoginTest;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.PhoneEditText;
import com.nb350.nbyb.widget.PwdEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Forgot password on the password login page. */
    private static ResetPwdActivity openReset() throws Exception {
        // Starts from the password page, because the forget-password link lives on page 2 of the
        // login pager.
        LoginActivity login = PwdLoginTest.openPasswordPage();
        SmsLoginTest.page(login, 2).findViewById(R.id.tv_forgetPwd).performClick();
        return (ResetPwdActivity) AppRun.next(login);
    }

    private static View form(ResetPwdActivity reset) {
        // The form is the first fragment in the activity's fragment manager; getView is null until
        // the fragment has been created, so this is used only after openReset.
        return reset.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Fills all three fields through each widget's inner EditText but does not submit.
     */
    private static void fill(View form, String phone, String code, String password) {
        ((PhoneEditText) form.findViewById(R.id.phoneEt)).getEtPhone().setText(phone);
        ((CodeEditText) form.findViewById(R.id.codeEt)).getEtCode().setText(code);
        ((PwdEditText) form.findViewById(R.id.pwdEt)).getEtPwd().setText(password);
    }

    @Test
    public void aPasswordResetByCodeEndsOnTheSuccessPageAndWorksAtTheNextLogin() throws Exception {
        ResetPwdActivity reset = openReset();
        View form = form(reset);
        ((PhoneEditText) form.findViewById(R.id.phoneEt)).getEtPhone().setText("13800000001");
        ((CodeEditText) form.findViewById(R.id.codeEt)).getTvGetCode().performClick();
        AppRun.waitFor(() -> run.backend.smsCodes.containsKey("13800000001"));
        fill(form, "13800000001", run.backend.smsCodes.get("13800000001"), "newpass88");
        form.findViewById(R.id.btn_submit).performClick();
        // Success is shown by the pager moving to item 1, not by the activity finishing.
        AppRun.waitFor(() -> reset.getViewPager().getCurrentItem() == 1);

        reset.findViewById(R.id.btn_login).performClick();
        // The success page's login button finishes the reset screen at once and starts
        // LoginActivity, which opens on its phone page, so the test switches to the password page
        // by hand.
        assertTrue(reset.isFinishing());
        LoginActivity login = (LoginActivity) AppRun.next(reset);
        SmsLoginTest.page(login, 0).findViewById(R.id.tv_pwdLogin).performClick();
        AppRun.idle();
        PwdLoginTest.logIn(login, "13800000001", "newpass88");
        AppRun.waitFor(login::isFinishing);
        // The cached nick shows that the new password logged into the same account that was reset.
        assertEquals("测试用户", UserCache.getLoginBean().userinfo.nick);
    }

    @Test
    public void aPasswordShorterThanSixIsRefusedWithoutACall() throws Exception {
        ResetPwdActivity reset = openReset();
        // Counted before submitting, so any request that slipped through would change the total.
        int calls = run.backend.calls().size();
        // "12345" has five characters, below the six-to-eighteen range the toast states; the code
        // "123456" is never checked because the refusal comes first.
        fill(form(reset), "13800000001", "123456", "12345");
        form(reset).findViewById(R.id.btn_submit).performClick();
        assertEquals("密码长度要求6～18位", ShadowToast.getTextOfLatestToast());
        AppRun.idle();
        assertEquals(calls, run.backend.calls().size());
    }
}
