/*
 * Robolectric tests for the cash withdrawal screen, which is reached from the asset screen's
 * withdraw button. Each test logs in a fresh AppRun and opens the screen through withdrawal(),
 * which waits until both the balance and the WeChat binding state have loaded. One test authorises
 * WeChat and withdraws 20. The other checks that withdrawing without authorisation, or withdrawing
 * 5, never reaches the withdraw endpoint.
 */
package com.nb350.nbyb.module.asset;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class RechargeCnyActivityTest {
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

    /** The withdrawal screen, from 我的财产's 立即提现 (open with 10 元 or more), its balance shown. */
    private RechargeCnyActivity withdrawal() throws Exception {
        AssetActivity assets = (AssetActivity) AppRun.start(new Intent(run.app, AssetActivity.class));
        // Waits for the balance on the asset screen before tapping, so the withdraw button acts on
        // a loaded balance.
        AppRun.waitFor(() -> text(assets, R.id.tvCny).equals("56.5 元"));
        RechargeCnyActivity withdrawal = (RechargeCnyActivity) open(assets, "立即提现");
        // Also waits for the /wechat/bindInfo call, so the authorisation and follow labels reflect
        // the backend before a test taps anything.
        AppRun.waitFor(() -> text(withdrawal, R.id.tvMoney).equals("¥56.5") && AssetScreens.called(run, "/wechat/bindInfo") > 0);
        return withdrawal;
    }

    /**
     * Joins every text in the latest dialog into one string, so tests can look for a phrase
     * anywhere in it.
     */
    private static String dialogText() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void afterWeChatSignInAndTheFollowCheckTwentyYuanGoToARedPacket() throws Exception {
        RechargeCnyActivity withdrawal = withdrawal();
        tap(withdrawal, "马上授权");
        AppRun.waitFor(() -> text(withdrawal, R.id.tvAuth).equals("已授权"));
        // The grant request carries the openid produced by the test WeChat sign-in.
        assertEquals("test_weixin_uid", lastCall(run, "/wechat/grant").get("openid"));
        assertEquals("已关注", text(withdrawal, R.id.tvAttention));

        ((EditText) withdrawal.findViewById(R.id.etInputMoney)).setText("20");
        withdrawal.findViewById(R.id.tvRecharge).performClick();
        // The balance drops from 56.5 to 36.5, which is 56.5 minus the 20 typed in.
        AppRun.waitFor(() -> text(withdrawal, R.id.tvMoney).equals("¥36.5"));
        assertTrue(dialogText().contains("您的微信红包提现申请已提交成功"));
        // The amount is sent in decimal form "20.0" even though "20" was typed.
        assertEquals("20.0", lastCall(run, "/wechat/cnyWithdraw").get("amount"));
    }

    @Test
    public void withoutAuthorisationOrBelowTenYuanNothingIsSent() throws Exception {
        RechargeCnyActivity withdrawal = withdrawal();
        EditText amount = withdrawal.findViewById(R.id.etInputMoney);
        amount.setText("20");
        withdrawal.findViewById(R.id.tvRecharge).performClick();
        assertTrue(dialogText().contains("您还未授权微信或关注公众号"));
        // Dismisses the warning dialog so the next tap reaches the screen itself.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        tap(withdrawal, "马上授权");
        AppRun.waitFor(() -> text(withdrawal, R.id.tvAttention).equals("已关注"));
        amount.setText("5");
        withdrawal.findViewById(R.id.tvRecharge).performClick();
        waitForToast("最低提现金额为10元");
        // A count of 0 covers both presses: the unauthorised one and the one for 5.
        assertEquals(0, AssetScreens.called(run, "/wechat/cnyWithdraw"));
    }
}
