/*
 * Covers WeChat sign-in for an account without a phone. The ll_wechat entry makes a
 * /user/thirdLogin call, after which LoginActivity opens BindMobileActivity. There a code is
 * requested and a phone is bound, and the bind screen's result is passed back to LoginActivity
 * with receiveResult, which finishes the login and opens the newcomer page. A second test checks
 * that an empty code is refused on the screen and a wrong one by the backend.
 */
package com.nb350.nbyb.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.util.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** WeChat sign-in through the stand-in, up to the bind screen it opens for an account without a phone. */
    private Activity weChatLoginToTheBindScreen(LoginActivity login) throws Exception {
        login.findViewById(R.id.ll_wechat).performClick();
        // The bind screen opens only after the asynchronous thirdLogin reply, so the helper waits
        // until LoginActivity has a started intent queued before taking it.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppRun.next(login);
    }

    /**
     * Fills phone and code, taps tvOk and idles, but does not wait for a backend reply, so callers
     * wait on a toast or on the screen finishing.
     */
    private void bind(Activity bind, String phone, String code) {
        ((EditText) bind.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) bind.findViewById(R.id.etSmsCode)).setText(code);
        bind.findViewById(R.id.tvOk).performClick();
        AppRun.idle();
    }

    @Test
    public void weChatLoginThenBindingAPhoneLogsInAndOpensTheNewcomerPage() throws Exception {
        LoginActivity login = SmsLoginTest.openFromPublishButton();
        Activity bind = weChatLoginToTheBindScreen(login);
        assertEquals(BindMobileActivity.class, bind.getClass());
        assertEquals("22", run.backend.calls().stream().filter(c -> "/user/thirdLogin".equals(c.get("tio_path")))
                .findFirst().get().get("platform"));

        ((EditText) bind.findViewById(R.id.etPhone)).setText("13600005678");
        // Tapping send makes the backend record a code for the phone; the wait makes sure a real
        // code exists before it is read.
        bind.findViewById(R.id.tvSendSmsCode).performClick();
        AppRun.waitFor(() -> run.backend.smsCodes.containsKey("13600005678"));
        bind(bind, "13600005678", run.backend.smsCodes.get("13600005678"));
        AppRun.waitFor(bind::isFinishing);
        // The bind screen's result code and intent are handed to LoginActivity with receiveResult,
        // which yields the phone-bound toast and ends the login.
        shadowOf(login).receiveResult(new Intent(login, BindMobileActivity.class), shadowOf(bind).getResultCode(),
                shadowOf(bind).getResultIntent());
        assertEquals("成功绑定手机号", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(login::isFinishing);
        assertEquals("13600005678", UserCache.getLoginBean().userinfo.loginname);
        assertEquals(WebViewH5Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongBindCodeIsRefusedAndAnEmptyOneIsNotSent() throws Exception {
        Activity bind = weChatLoginToTheBindScreen(SmsLoginTest.openFromPublishButton());
        // An empty code is refused on the screen with a toast and sends no request.
        bind(bind, "13600005678", "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        bind(bind, "13600005678", "123456");
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // Only one bindMobile call is recorded, from the wrong code, which proves the empty
        // attempt sent nothing.
        assertEquals(1, run.backend.calls().stream().filter(c -> "/user/bindMobile".equals(c.get("tio_path"))).count());
    }
}
