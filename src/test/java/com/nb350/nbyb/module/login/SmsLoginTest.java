/*
 * Exercises SMS login on LoginActivity, a three-page pager (phone, code, password) that the
 * community tab's publish button opens when nobody is logged in. A test types a phone on page 0
 * and waits for the pager to reach page 1. It then enters the code the backend keeps for that
 * phone in smsCodes, and login counts as complete when the activity finishes. The tests check the
 * cached user, the local login broadcast, the device-token call, registration for an unknown
 * phone, the agreement page, the confirmation on leaving the code page, and refusals of a bad
 * phone or code. The static helpers are shared with the other login and reset tests.
 */
package com.nb350.nbyb.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.PhoneEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The community tab's publish button opens the login screen for a user who is not logged in. */
    public static LoginActivity openFromPublishButton() throws Exception {
        // The helper is static and has no AppRun, so it takes the application from
        // RuntimeEnvironment instead of run.app.
        MainActivity main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The bottom navigation is switched to item 1, and idling lets that tab lay out before
        // publishButton is looked up.
        main.getNbBottomNavigation().getBnve().getItemView(1).performClick();
        AppRun.idle();
        main.findViewById(R.id.publishButton).performClick();
        return (LoginActivity) AppRun.next(main);
    }

    /** The view of a login page: 0 phone, 1 SMS code, 2 password. */
    public static View page(LoginActivity login, int position) {
        // Position follows the pager adapter's order; getView returns null until a fragment has
        // created its view, so this is used only after the screen is open.
        return login.getPagerAdapter().getFragment(position).getView();
    }

    /**
     * The second argument is a view id, not text; the number goes into the PhoneEditText's inner
     * EditText.
     */
    public static void type(View page, int phoneEditText, String phone) {
        ((PhoneEditText) page.findViewById(phoneEditText)).getEtPhone().setText(phone);
    }

    /**
     * Tapping login on page 0 asks for a code, and the pager moves to page 1 only afterwards, so
     * the helper waits for item 1 before anything is typed there.
     */
    private void enterPhoneAndWaitForTheCodePage(LoginActivity login, String phone) {
        type(page(login, 0), R.id.phoneEditText, phone);
        page(login, 0).findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> login.vpContent.getCurrentItem() == 1);
    }

    /**
     * Only sets the text; no button is tapped, and callers then wait for the activity to finish or
     * for a toast, so filling the field alone must start the check.
     */
    private void enterCode(LoginActivity login, String code) {
        ((EditText) page(login, 1).findViewById(R.id.et_code)).setText(code);
    }

    @Test
    public void smsLoginCachesTheUserBroadcastsTheLoginAndUploadsTheDeviceToken() throws Exception {
        // The receiver is registered before the screen opens so that the
        // LocalBroadcast_UpdateLoginInfo intent sent on login is caught; exactly one is expected.
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(run.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("LocalBroadcast_UpdateLoginInfo"));
        LoginActivity login = openFromPublishButton();
        enterPhoneAndWaitForTheCodePage(login, "13800000001");
        // smsCodes maps each phone to the code the backend issued when the code was requested, so
        // the real code can be entered without reading any SMS.
        enterCode(login, run.backend.smsCodes.get("13800000001"));
        AppRun.waitFor(login::isFinishing);
        assertEquals("测试用户", UserCache.getLoginBean().userinfo.nick);
        assertEquals(1, broadcasts.size());
        // The device token must be non-empty, not merely present as a field.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/user/setDeviceToken".equals(c.get("tio_path"))
                && !c.get("deviceToken").isEmpty()));
    }

    @Test
    public void registeringByCodeLogsTheNewUserInAndOpensTheNewcomerPage() throws Exception {
        LoginActivity login = openFromPublishButton();
        enterPhoneAndWaitForTheCodePage(login, "13700001234");
        // An unknown phone makes the first sendVCode call carry type "register", which is how
        // registration is chosen over login.
        assertEquals("register", run.backend.calls().stream().filter(c -> "/user/sendVCode".equals(c.get("tio_path")))
                .findFirst().get().get("type"));
        enterCode(login, run.backend.smsCodes.get("13700001234"));
        AppRun.waitFor(login::isFinishing);
        assertEquals("13700001234", UserCache.getLoginBean().userinfo.loginname);
        // A new user's nick starts with a fixed prefix followed by the phone's last four digits:
        // for 13700001234 that is "手机用户1234".
        assertTrue(UserCache.getLoginBean().userinfo.nick.startsWith("手机用户1234"));
        // The newcomer page is started from LoginActivity, so it is read from that activity's
        // queue of started intents.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(((WebViewH5Bean) web.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/act/newuser.html"));
    }

    @Test
    public void theAgreementOpensInTheWebViewAndLeavingTheCodePageAsksFirst() throws Exception {
        LoginActivity login = openFromPublishButton();
        enterPhoneAndWaitForTheCodePage(login, "13800000001");
        page(login, 1).findViewById(R.id.tv_protocol).performClick();
        Activity web = AppRun.next(login);
        WebView webView = web.findViewById(R.id.nbBridgeWebView);
        // The agreement URL is the backend's base URL plus the H5 path, so the web view loads it
        // from the test backend.
        assertEquals(run.backend.url() + "/h5/active/agreement.html", shadowOf(webView).getLastLoadedUrl());

        // Back is sent as a key event straight to the activity; on the code page it raises a
        // confirm dialog instead of leaving.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = AppRun.dialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("验证码短信可能略有延迟要再等等吗？"));
        // Confirming returns the pager to the phone page while the activity stays open.
        confirm.findViewById(R.id.tv_confirm).performClick();
        AppRun.idle();
        assertEquals(0, login.vpContent.getCurrentItem());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeAnyCall() throws Exception {
        LoginActivity login = openFromPublishButton();
        View phonePage = page(login, 0);
        // With no phone typed the login button starts out disabled.
        assertFalse(phonePage.findViewById(R.id.btn_login).isEnabled());
        // The call count is taken before typing, so any request caused by the bad phone would show
        // up as a difference.
        int calls = run.backend.calls().size();
        type(phonePage, R.id.phoneEditText, "1380000");
        // "1380000" has only seven digits, so the tap is refused locally; the toast is read before
        // idling because it is shown at once.
        phonePage.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        AppRun.idle();
        assertEquals(calls, run.backend.calls().size());
    }

    @Test
    public void aWrongCodeShowsItsMessageAndLogsNobodyIn() throws Exception {
        LoginActivity login = openFromPublishButton();
        enterPhoneAndWaitForTheCodePage(login, "13800000001");
        // Picks a code sure to differ from the issued one: "000000", or "111111" when "000000"
        // happens to be the real code.
        String wrong = run.backend.smsCodes.get("13800000001").equals("000000") ? "111111" : "000000";
        enterCode(login, wrong);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserCache.getLoginBean());
        assertFalse(login.isFinishing());
    }
}
