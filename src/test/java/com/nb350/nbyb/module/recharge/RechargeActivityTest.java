/*
 * Drives the recharge screen, opened from the user centre, for a logged-in user with a balance of
 * 1000 coins. Preset amounts, the + button, a count dialog, a coupon dialog and a custom amount
 * field set the coin total and its price in yuan. The buy button then posts /recharge/recharge
 * with goods name, count and pay type, and the flow ends in a payment-cancelled toast or a
 * WeChat-not-installed toast. A custom amount that is not a multiple of 100 is refused before any
 * /recharge/check call.
 */
package com.nb350.nbyb.module.recharge;

import static com.nb350.nbyb.module.asset.AssetScreens.called;
import static com.nb350.nbyb.module.asset.AssetScreens.dialog;
import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.asset.AssetScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class RechargeActivityTest {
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

    /** The recharge screen, from the user centre's quick entry, its balance shown. */
    private RechargeActivity recharge() throws Exception {
        // Waits for both the balance and the account line, which fill in asynchronously, so every
        // test starts from a loaded screen.
        RechargeActivity recharge = (RechargeActivity) open(AssetScreens.userCentre(run), "充值");
        AppRun.waitFor(() -> text(recharge, R.id.tv_coin).contains("1000牛币") && !text(recharge, R.id.tv_account).isEmpty());
        return recharge;
    }

    @Test
    public void aPresetTimesACountWithACouponGoesToAlipayWhichAnswersUnpaid() throws Exception {
        RechargeActivity recharge = recharge();
        // The phone in the account line is masked in the middle: 13800000001 shows as 138****0001.
        assertEquals("充值账号：138****0001", text(recharge, R.id.tv_account));
        tap(recharge, "500牛币");
        tap(recharge, "+");
        // 500 coins times a count of 2 is 1000 coins, priced at 10 yuan, which is 100 coins per
        // yuan.
        assertEquals("1000", text(recharge, R.id.tv_coinAllNumber));
        assertEquals("10", text(recharge, R.id.tv_RMBAllNumber));

        tap(recharge, "选择优惠券");
        View coupons = dialog(recharge, "CouponsDialog");
        tap(coupons, "充值满100元减5元");
        assertEquals("优惠5元", text(recharge, R.id.tv_selectCoupon));
        // The 5-yuan coupon takes the price from 10 to 5.
        assertEquals("5", text(recharge, R.id.tv_RMBAllNumber));

        tap(recharge, "立即充值");
        waitForToast("支付已取消");
        Map<String, String> order = lastCall(run, "/recharge/recharge");
        assertEquals("1000牛币", order.get("goodsName"));
        // The order carries the total as its goods name and the chosen count separately.
        assertEquals("2", order.get("count"));
        assertEquals("11", order.get("payType"));
    }

    @Test
    public void aCountPastTheLimitOrdersOneUnitOfTheLimit() throws Exception {
        RechargeActivity recharge = recharge();
        tap(recharge, "20000牛币");
        recharge.findViewById(R.id.tv_coinCount).performClick();
        AppRun.idle();
        View input = AppRun.dialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_input)).setText("3000");
        tap(input, "确定");
        // 20000 coins times 3000 would be 60,000,000 coins, which is past the limit, so the screen
        // caps the total at 50,000,000.
        assertEquals("50000000", text(recharge, R.id.tv_coinAllNumber));

        tap(recharge, "立即充值");
        waitForToast("支付已取消");
        Map<String, String> order = lastCall(run, "/recharge/recharge");
        assertEquals("50000000牛币", order.get("goodsName"));
        // Past the limit the order becomes one unit of the capped total, not 3000 units.
        assertEquals("1", order.get("count"));
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() throws Exception {
        RechargeActivity recharge = recharge();
        tap(recharge, "微信支付");
        tap(recharge, "立即充值");
        waitForToast("请先安装微信客户端");
        // The order is still posted with the WeChat pay type before the missing-app toast appears.
        assertEquals("22", lastCall(run, "/recharge/recharge").get("payType"));
    }

    @Test
    public void aCustomAmountThatIsNoMultipleOf100IsRefused() throws Exception {
        RechargeActivity recharge = recharge();
        EditText input = recharge.findViewById(R.id.et_input);
        // The click comes before the text is set, presumably so that the custom amount is selected
        // first.
        input.performClick();
        input.setText("150");
        AppRun.idle();
        // 150 is not a multiple of 100, so a tip is shown under the field.
        waitForText(recharge, "输入牛币必须是100的整数倍");
        tap(recharge, "立即充值");
        waitForToast("请选择牛币数量");
        // With the amount refused, the buy button acts as if nothing was chosen, and no check call
        // is made.
        assertEquals(0, called(run, "/recharge/check"));

        input.setText("300");
        AppRun.idle();
        assertTrue(recharge.findViewById(R.id.tv_tip).getVisibility() != View.VISIBLE);
        // 300 clears the tip and is priced at 3 yuan, the same 100 coins per yuan.
        assertEquals("3", text(recharge, R.id.tv_RMBAllNumber));
    }
}
