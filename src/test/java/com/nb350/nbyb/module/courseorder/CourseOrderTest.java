/*
 * Robolectric tests for the course order page, paid for with coins, a coupon, or Alipay. The page
 * is opened either from a course room's buy bar or directly with a course id extra. openOrder and
 * the tests wait until tvCowCoin starts with the balance prefix, which means the balance has
 * loaded. The order tests share state only through the fake backend within one run. Buying course
 * 502 makes a later order for 502 close, and it lowers the coin balance seen on another course's
 * page. In the first test the order page's result code is handed back to the room by hand, since
 * Robolectric does not route results between activities.
 */
package com.nb350.nbyb.module.courseorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.courseorder.couponsDialog.CouponsDialog;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseOrderTest {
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

    /**
     * Reads a TextView's text under any root view, not only an activity. The tests pass the order
     * window's decor view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The order page opened by the buy bar of a course room, once it shows the balance. */
    static CourseOrderActivity openOrder(CourseRoomActivity room) throws Exception {
        room.findViewById(R.id.buyView).findViewById(R.id.btn_buy).performClick();
        // Peeking keeps the started-for-result intent queued. getNextStartedActivityForResult can
        // then take it later, to send the order's result back to the room.
        Intent intent = shadowOf(room).peekNextStartedActivityForResult().intent;
        CourseOrderActivity order = (CourseOrderActivity) AppRun.start(intent);
        // The prefix check waits for the balance request to finish before any test reads prices or
        // submits.
        AppRun.waitFor(() -> order.tvCowCoin.getText().toString().startsWith("剩余"));
        return order;
    }

    @Test
    public void aCourseIsPaidWithCoinsOnTheOrderPageAndTheRoomShowsItBought() throws Exception {
        CourseRoomActivity room = CourseRoomTest.openRoom(run, "期货套期保值实战", 3);
        CourseOrderActivity order = openOrder(room);
        assertEquals("剩余：1000牛币", text(order.getWindow().getDecorView(), R.id.tv_cowCoin));
        // The price pairs ¥9.9 with 990 coins, as the page shows it.
        assertEquals("实付：¥9.9(990牛币)", text(order.getWindow().getDecorView(), R.id.tv_payMoney));

        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(order::isFinishing);
        // The order page finishes with result code 4001. The test passes the same code to the
        // room.
        assertEquals(4001, shadowOf(order).getResultCode());
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, 4001, null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.tv_ok).performClick();
        // The room's buy bar switches to its sub-course view once the purchase is confirmed.
        AppRun.waitFor(() -> room.findViewById(R.id.buyView).findViewById(R.id.tv_finishSubCourse).isShown());

        // the balance went down by the price
        CourseOrderActivity next = (CourseOrderActivity) AppRun.start(orderIntent(504));
        // The balance is 1000 minus 990, which leaves 10. It is read on course 504's order page
        // because the bought course would close its own page.
        AppRun.waitFor(() -> "剩余：10牛币".equals(next.tvCowCoin.getText().toString()));
    }

    /**
     * Opens the order page directly for a course id through the param_cid extra, without going
     * through a room.
     */
    private Intent orderIntent(int cid) {
        return new Intent(run.app, CourseOrderActivity.class).putExtra("param_cid", cid);
    }

    @Test
    public void anOwnedCourseClosesTheOrderPage() throws Exception {
        CourseRoomActivity room = CourseRoomTest.openRoom(run, "期货套期保值实战", 3);
        CourseOrderActivity order = openOrder(room);
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(order::isFinishing);

        // Id 502 is the course just bought through the room, so its order page shows a toast and
        // finishes.
        CourseOrderActivity again = (CourseOrderActivity) AppRun.start(orderIntent(502));
        AppRun.waitFor(() -> "该课程已经购买".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void tooFewCoinsAreRefusedAndAnAlipayOrderStaysUnpaid() throws Exception {
        // On a fresh run the balance is 1000 coins, and paying for course 504 with coins is
        // refused.
        CourseOrderActivity order = (CourseOrderActivity) AppRun.start(orderIntent(504));
        AppRun.waitFor(() -> order.tvCowCoin.getText().toString().startsWith("剩余"));
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> "牛币余额不足".equals(ShadowToast.getTextOfLatestToast()));

        order.findViewById(R.id.rl_aliPay).performClick();
        AppRun.idle();
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay payment leaves the order page open.
        assertTrue(!order.isFinishing());
        // The recharge request carries the course id as bizId, the amount 12.9 and bizType 7.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/recharge/recharge".equals(c.get("tio_path")) && "504".equals(c.get("bizId"))
                && "12.9".equals(c.get("amount")) && "7".equals(c.get("bizType"))));
    }

    @Test
    public void aCourseInYuanIsOfferedAlipayAndWechatAndStaysUnpaid() throws Exception {
        CourseOrderActivity order = (CourseOrderActivity) AppRun.start(orderIntent(506));
        AppRun.waitFor(() -> order.tvCowCoin.getText().toString().startsWith("剩余"));
        // For course 506, priced in yuan, the WeChat payment row is shown next to Alipay.
        assertTrue(order.findViewById(R.id.rl_weChatPay).isShown());
        order.findViewById(R.id.rl_aliPay).performClick();
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/recharge/recharge".equals(c.get("tio_path")) && "506".equals(c.get("bizId"))));
    }

    /**
     * Keeps the last CouponsDialog among the order's fragments, or returns null if none is shown.
     */
    private static CouponsDialog openCoupons(CourseOrderActivity order) {
        order.findViewById(R.id.tv_coupon).performClick();
        AppRun.idle();
        CouponsDialog coupons = null;
        for (Fragment fragment : order.getSupportFragmentManager().getFragments()) {
            coupons = fragment instanceof CouponsDialog ? (CouponsDialog) fragment : coupons;
        }
        return coupons;
    }

    @Test
    public void aCouponTakesItsValueOffThePriceAndIsUsedUp() throws Exception {
        CourseOrderActivity order = (CourseOrderActivity) AppRun.start(orderIntent(502));
        AppRun.waitFor(() -> order.tvCowCoin.getText().toString().startsWith("剩余"));
        // The coupon list lives inside the dialog's own view, so it is looked up through
        // requireDialog().
        RecyclerView list = openCoupons(order).requireDialog().findViewById(R.id.rv_coupons);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 20 元 off a 990 牛币 course
        assertEquals("优惠990牛币", text(order.getWindow().getDecorView(), R.id.tv_coupon));
        // The coupon covers the whole price, so the amount to pay is 0.
        assertEquals("实付：¥0(0牛币)", text(order.getWindow().getDecorView(), R.id.tv_payMoney));
        order.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(order::isFinishing);

        CourseOrderActivity next = (CourseOrderActivity) AppRun.start(orderIntent(504));
        // Paying with the coupon alone left the balance at 1000.
        AppRun.waitFor(() -> "剩余：1000牛币".equals(next.tvCowCoin.getText().toString()));
        Dialog coupons = openCoupons(next).requireDialog();
        // The used coupon is no longer offered, so the empty-state view appears.
        AppRun.waitFor(() -> coupons.findViewById(R.id.tv_noCoupon).isShown());
    }
}
