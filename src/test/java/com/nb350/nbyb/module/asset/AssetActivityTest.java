/*
 * Opens AssetActivity by its own intent on a 360 by 2600 dp screen for a logged-in user and checks
 * its balances and the page each entry opens. assets() waits until tvCny is no longer "0", which
 * the test takes as the sign that balances have loaded. opened taps a label and returns the
 * started class, plus ":" and the coinMode extra when present. One string thus names both target
 * and mode, e.g. CoinDetailActivity:2 for 牛丸.
 */
package com.nb350.nbyb.module.asset;

import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.invitation.InvitationActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// 我的财产: nothing in the running version opens it but the invitation screen's withdraw link (itself opened only
// from here), so it runs by its own intent.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class AssetActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private AssetActivity assets() throws Exception {
        AssetActivity assets = (AssetActivity) AppRun.start(new Intent(run.app, AssetActivity.class));
        // The wait needs a user whose cash balance is not shown as "0"; both logins used here meet
        // that.
        AppRun.waitFor(() -> !text(assets, R.id.tvCny).equals("0"));
        return assets;
    }

    private static String opened(Activity from, String text) {
        tap(from, text);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call takes the started intent out of the queue, so successive calls see only their
        // own tap.
        return next.getComponent().getClassName() + (next.hasExtra("coinMode") ? ":" + next.getStringExtra("coinMode") : "");
    }

    @Test
    public void theBalancesCouponsAndEveryEntryOpenTheirPages() throws Exception {
        run.login("13800000001", "nbyb123");
        AssetActivity assets = assets();
        // Coupons load apart from the balances, so their count is awaited on its own.
        AppRun.waitFor(() -> !text(assets, R.id.tv_coupons).equals("0"));
        assertEquals("1000", text(assets, R.id.tvCowCoin));
        assertEquals("50", text(assets, R.id.tvCowBall));
        // Cash is shown with one decimal place followed by " 元".
        assertEquals("56.5 元", text(assets, R.id.tvCny));

        assertEquals(CoinDetailActivity.class.getName() + ":1", opened(assets, "牛币"));
        assertEquals(CoinDetailActivity.class.getName() + ":2", opened(assets, "牛丸"));
        assertEquals(CoinDetailActivity.class.getName() + ":3", opened(assets, "红包"));
        assertEquals(GiftRecordActivity.class.getName(), opened(assets, "送礼记录"));
        assertEquals(RechargeRecordActivity.class.getName(), opened(assets, "充值记录"));
        assertEquals(RechargeActivity.class.getName(), opened(assets, "去充值"));
        assertEquals(TaskActivity.class.getName(), opened(assets, "做任务"));
        assertEquals(CouponsActivity.class.getName(), opened(assets, "查看"));
        assertEquals(RechargeCnyActivity.class.getName(), opened(assets, "立即提现"));

        // Started directly because opened checks only the intent and not the page it opens.
        RechargeRecordActivity records = (RechargeRecordActivity) AppRun.start(new Intent(run.app, RechargeRecordActivity.class));
        assertTrue(AppRun.texts(records).contains("充值记录"));
    }

    @Test
    public void belowTenYuanWithdrawingOffersTheInvitationInstead() throws Exception {
        run.login("13900000002", "teach123");
        AssetActivity assets = assets();
        // 8.0 is below ten yuan, so withdrawing shows a dialog instead of starting
        // RechargeCnyActivity.
        assertEquals("8.0 元", text(assets, R.id.tvCny));
        tap(assets, "立即提现");
        // The label is searched in the dialog's own decor view, not in the activity.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我要邀请");
        assertEquals(InvitationActivity.class.getName(), shadowOf(assets).getNextStartedActivity().getComponent().getClassName());
    }
}
