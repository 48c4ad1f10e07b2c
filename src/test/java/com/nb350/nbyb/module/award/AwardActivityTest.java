/*
 * Robolectric tests for the prize list opened from the user centre. Each prize row's button either
 * starts a screen that depends on the prize type, or starts a claim flow. operate() finds a row by
 * its title and taps its button. opened() reports which activity was started and its coinMode
 * extra. The first test goes through a coin prize, a coupon, an undelivered course, a card prize
 * with copy to clipboard, and a physical prize that first needs a new address. Because Robolectric
 * does not launch started activities itself, the tests launch them with AppRun.next and deliver
 * results by hand. The second test checks that a phone credit claim requires the number to match
 * twice.
 */
package com.nb350.nbyb.module.award;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static com.nb350.nbyb.module.asset.AssetScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.module.asset.CoinDetailActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class AwardActivityTest {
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

    private AwardActivity prizes() throws Exception {
        AwardActivity prizes = (AwardActivity) open(AssetScreens.userCentre(run), "我的奖品");
        // The cup row appears once the prize list has loaded, so later lookups by title find their
        // rows.
        waitForText(prizes, "定制保温杯 x 1");
        return prizes;
    }

    /** Taps the button of the prize row with this title. */
    private static void operate(Activity activity, String title) {
        waitForText(activity, title);
        View row = withText(activity.getWindow().getDecorView(), title);
        // Climbs from the title text to the direct child of the RecyclerView, which is the whole
        // row. findViewById then finds the button of that row, not another row's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvOperation).performClick();
        AppRun.idle();
    }

    /**
     * Returns the started activity's class name, followed by ":" and coinMode when that extra is
     * present. For example, the coin prize gives CoinDetailActivity's name plus ":1".
     * getNextStartedActivity removes the intent, so each later check sees only newer starts.
     */
    private static String opened(Activity from, String title) {
        operate(from, title);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("coinMode") ? ":" + next.getStringExtra("coinMode") : "");
    }

    @Test
    public void prizesOpenByTypeAndAnObjectPrizeIsClaimedToANewAddress() throws Exception {
        AwardActivity prizes = prizes();
        // The coin prize opens the coin detail screen with coinMode "1".
        assertEquals(CoinDetailActivity.class.getName() + ":1", opened(prizes, "牛币 x 100"));
        assertEquals(CouponsActivity.class.getName(), opened(prizes, "课程优惠券 x 1"));
        operate(prizes, "课程《零基础学炒股》 x 1");
        // a course prize not yet given out (待发放) shows 查看 but opens nothing
        assertEquals(null, shadowOf(prizes).getNextStartedActivity());

        // The card prize opens CardGiftActivity, and AppRun.next launches it.
        operate(prizes, "京东E卡50元 x 1");
        CardGiftActivity card = (CardGiftActivity) AppRun.next(prizes);
        AppRun.waitFor(() -> text(card, R.id.tvNum).equals("JDE-5000-8823-6617"));
        tap(card, "复制");
        waitForToast("卡号复制成功");
        // The copy button puts exactly the card number shown in tvNum on the system clipboard.
        assertEquals("JDE-5000-8823-6617", ((ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // no address yet: claiming the cup asks for one first
        operate(prizes, "定制保温杯 x 1");
        // peek leaves the intent queued so AppRun.next can still start the address screen. The
        // intent is kept to deliver a result for it later.
        Intent toAddress = shadowOf(prizes).peekNextStartedActivity();
        AddressActivity address = (AddressActivity) AppRun.next(prizes);
        ((EditText) address.findViewById(R.id.etName)).setText("张三");
        ((EditText) address.findViewById(R.id.etPhone)).setText("13800000001");
        // The area list has to be loaded and bound before the address picker is opened, or the
        // picker would have nothing to confirm.
        AppRun.waitFor(() -> AssetScreens.called(run, "/sys/area") > 0);
        AppRun.idle();
        address.findViewById(R.id.llAddress).performClick();
        // Confirming without scrolling keeps the picker's default selection.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) address.findViewById(R.id.etAddressDetail)).setText("科技园南路88号");
        tap(address, "保存");
        waitForToast("新增地址成功");
        // The result is delivered by hand. After it, the prize list shows the newly saved
        // consignee.
        shadowOf(prizes).receiveResult(toAddress, Activity.RESULT_OK, null);
        waitForText(prizes, "收货人 张三 13800000001");

        operate(prizes, "定制保温杯 x 1");
        ObjGiftActivity gift = (ObjGiftActivity) AppRun.next(prizes);
        // the picker's first province and its first city
        JsonObject province = run.backend.data("/sys/area").getAsJsonArray().get(0).getAsJsonObject();
        // Builds the expected area from the fake backend's data: the first province's name
        // followed by its first city's name. These match the picker's default selection.
        String area = province.get("name").getAsString() + province.getAsJsonArray("childArea").get(0).getAsJsonObject().get("name").getAsString();
        // The address text is the area plus the street line, then a line break, then the name and
        // phone joined by two spaces.
        assertEquals(area + "科技园南路88号\n张三  13800000001", text(gift, R.id.tvAddress));
        tap(gift, "确认领取");
        waitForToast("领取成功");
        AppRun.waitFor(() -> text(gift, R.id.tvExpressCompany).equals("顺丰速运"));
        assertEquals("奖品已领取", text(gift, R.id.titleview_tv_title));
        // The claim request carries the cup's prizeId, 801.
        assertEquals("801", lastCall(run, "/act/receive").get("prizeId"));
    }

    @Test
    public void aPhoneCreditPrizeNeedsTheSameNumberTwice() throws Exception {
        AwardActivity prizes = prizes();
        operate(prizes, "话费30元 x 1");
        PhoneMoneyGiftActivity phone = (PhoneMoneyGiftActivity) AppRun.next(prizes);
        ((EditText) phone.findViewById(R.id.notGetEtPhone)).setText("13800000001");
        ((EditText) phone.findViewById(R.id.notGetEtPhoneConfirm)).setText("13800000002");
        // The two numbers differ, so submitting only shows a toast.
        tap(phone, "提交");
        waitForToast("两次输入号码不一致");
        // No receive request is sent while the numbers differ.
        assertEquals(0, AssetScreens.called(run, "/act/receive"));

        ((EditText) phone.findViewById(R.id.notGetEtPhoneConfirm)).setText("13800000001");
        tap(phone, "提交");
        waitForToast("领取成功");
        // Once claimed, the screen shows the number that was submitted.
        AppRun.waitFor(() -> text(phone, R.id.getTvPhone).equals("13800000001"));
        assertEquals("话费已领取", text(phone, R.id.titleview_tv_title));
    }
}
