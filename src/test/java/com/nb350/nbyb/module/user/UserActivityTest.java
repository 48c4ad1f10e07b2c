/*
 * Covers the user centre screen: the header login and profile, daily sign-in, the asset summary,
 * quick entries, the menu and the foot links, each tried logged out or logged in against the fake
 * backend. Unlike the other suites, setUp does not log in, so a test can check the guest screen
 * first and then call openLoggedIn. The local find and withText walk the view tree depth first,
 * and tap climbs to the nearest ancestor with a click listener so that row-level listeners are
 * reached. Most checks read the intent the shadow recorded instead of launching the next activity.
 */
package com.nb350.nbyb.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.asset.CoinDetailActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.info.UserInfoActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.task.TaskActivity;
import com.nb350.nbyb.module.user.view.AssetSummaryView;
import com.nb350.nbyb.module.user.view.QuickEntryView;
import com.nb350.nbyb.module.user.view.UserHeaderView;
import com.nb350.nbyb.module.user.view.UserSignView;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class UserActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The user centre, opened from the home tab's title bar as a user does. */
    private UserActivity openUserCentre() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        UserActivity user = (UserActivity) AppRun.next(main);
        // The screen counts as loaded once a /pstbiz/list request has reached the backend. idle
        // then lets the answer bind before the test reads views.
        AppRun.waitFor(() -> run.backend.calls().stream().anyMatch(c -> "/pstbiz/list".equals(c.get("tio_path"))));
        AppRun.idle();
        return user;
    }

    private UserActivity openLoggedIn() throws Exception {
        // Login acts on the same AppRun, so a test that first opened the screen as a guest can
        // open it again logged in, as two tests below do.
        run.login("13800000001", "nbyb123");
        UserActivity user = openUserCentre();
        // "1000" is the coin balance shown for this account, asserted later as tv_cowCoin. Waiting
        // for it and the name covers both the profile and the asset loads.
        AppRun.waitFor(() -> AppRun.texts(user).contains("测试用户") && AppRun.texts(user).contains("1000"));
        return user;
    }

    /**
     * Depth first: returns the root if it is of the type, otherwise the first match in child
     * order, or null if none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is exactly this, clicked as a user taps it (its row if the row listens). */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle();
    }

    private static View withText(View root, String text) {
        // isShown skips views that carry the same text but are not visible, so hidden labels
        // cannot be matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String started(Activity from) {
        // Takes the next recorded start off the shadow's queue and keeps only the target class
        // name, so each call must follow one click that starts an activity.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHeaderAsksToLogInAndLoggedInShowsTheProfileWithLevelCopyAndUserInfo() throws Exception {
        UserActivity guest = openUserCentre();
        UserHeaderView header = find(guest.getWindow().getDecorView(), UserHeaderView.class);
        // A guest sees the login prompt in place of a name.
        assertTrue(AppRun.texts(header).contains("登录/注册"));
        header.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));

        UserActivity user = openLoggedIn();
        UserHeaderView profile = find(user.getWindow().getDecorView(), UserHeaderView.class);
        assertEquals(Arrays.asList("测试用户", "NB10001"), Arrays.asList(
                ((TextView) profile.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) profile.findViewById(R.id.tv_code)).getText().toString()));
        profile.findViewById(R.id.tv_codeCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy link puts the shown user code on the system clipboard.
        assertEquals("NB10001", clipboard.getText().toString());
        profile.findViewById(R.id.iv_level).performClick();
        Intent level = shadowOf(user).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), level.getComponent().getClassName());
        assertTrue(((WebViewH5Bean) level.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/active/grade.html"));

        profile.findViewById(R.id.sdv_avatar).performClick();
        // The avatar starts the profile page as a real activity, so its loaded fields can be read.
        Activity info = AppRun.next(user);
        assertTrue(info instanceof UserInfoActivity);
        AppRun.waitFor(() -> AppRun.texts(info).contains("价值投资，长期持有"));
        List<String> shown = AppRun.texts(info);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("测试用户", "男", "广东省 深圳市 南山区", "金融", "职员", "5-10万")));
    }

    @Test
    public void signingInMarksTodayInTheStreakAndAddsItsReward() throws Exception {
        UserActivity user = openLoggedIn();
        UserSignView sign = find(user.getWindow().getDecorView(), UserSignView.class);
        TextView button = sign.findViewById(R.id.tv_signBtn);
        // The account begins with a two-day streak, and the button offers the sign-in reward.
        AppRun.waitFor(() -> "累计签到2天".equals(((TextView) sign.findViewById(R.id.tv_signCount)).getText().toString()));
        assertEquals("签到有礼", button.getText().toString());
        View calendar = sign.findViewById(R.id.rv_list);
        // The calendar strip has seven day cells, including today and tomorrow.
        assertEquals(7, ((ViewGroup) calendar).getChildCount());
        assertTrue(AppRun.texts(calendar).containsAll(Arrays.asList("今天", "明天")));

        button.performClick();
        AppRun.waitFor(() -> "今日已签到".equals(button.getText().toString()));
        assertEquals("获得: 10经验 5牛丸", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> "累计签到3天".equals(((TextView) sign.findViewById(R.id.tv_signCount)).getText().toString()));
        AssetSummaryView assets = find(user.getWindow().getDecorView(), AssetSummaryView.class);
        // The ball balance goes from 50, as the asset test below shows for this account, to 55
        // after the 5-ball reward.
        AppRun.waitFor(() -> "55".equals(((TextView) assets.findViewById(R.id.tv_cowBall)).getText().toString()));
        // The fourth cell, index 3, is marked selected once today is signed.
        assertTrue(((ViewGroup) calendar).getChildAt(3).findViewById(R.id.iv_icon).isSelected());
        // signed today: a second tap sends nothing
        button.performClick();
        AppRun.idle();
        // Only the first tap sent /user/sign. The count covers the whole run.
        assertEquals(1, run.backend.calls().stream().filter(c -> "/user/sign".equals(c.get("tio_path"))).count());
    }

    @Test
    public void theAssetSummaryShowsCoinsBallsAndCouponsAndOpensTheirPages() throws Exception {
        UserActivity user = openLoggedIn();
        AssetSummaryView assets = find(user.getWindow().getDecorView(), AssetSummaryView.class);
        AppRun.waitFor(() -> "3".equals(((TextView) assets.findViewById(R.id.tv_couponNum)).getText().toString()));
        assertEquals("1000", ((TextView) assets.findViewById(R.id.tv_cowCoin)).getText().toString());
        assertEquals("50", ((TextView) assets.findViewById(R.id.tv_cowBall)).getText().toString());
        assets.findViewById(R.id.ll_cowBall).performClick();
        Intent detail = shadowOf(user).getNextStartedActivity();
        assertEquals(CoinDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The ball row passes coinMode "2" to the shared detail page.
        assertEquals("2", detail.getStringExtra("coinMode"));
        assets.findViewById(R.id.ll_coupon).performClick();
        assertEquals(CouponsActivity.class.getName(), started(user));
    }

    @Test
    public void theUnusedCouponsListShowsTheAccountsCoupons() throws Exception {
        UserActivity user = openLoggedIn();
        find(user.getWindow().getDecorView(), AssetSummaryView.class).findViewById(R.id.ll_coupon).performClick();
        Activity coupons = AppRun.next(user);
        // The unused tab shows its count of 3 in the label. The wait also covers one coupon title
        // so the list has loaded.
        AppRun.waitFor(() -> AppRun.texts(coupons).contains("未使用(3)") && AppRun.texts(coupons).contains("课程立减20元"));
        assertTrue(AppRun.texts(coupons).containsAll(Arrays.asList("充值满100元减5元", "新人充值券", "有效期至 2027-01-31")));
    }

    @Test
    public void theQuickEntriesShowTheUnreadDotAndOpenMessagesTasksRechargeAndTheHomePage() throws Exception {
        UserActivity user = openLoggedIn();
        QuickEntryView entries = find(user.getWindow().getDecorView(), QuickEntryView.class);
        // the unread counts the main screen refreshed (2 system messages) light the dot
        AppRun.waitFor(() -> ((ViewGroup) entries.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.v_redDot).isShown());
        List<String> opened = new ArrayList<>();
        // Each tap records one start, and started reads it before the next tap, so opened keeps
        // tap order.
        for (String entry : new String[]{"消息", "任务", "充值", "主页"}) {
            tap(entries, entry);
            opened.add(started(user));
        }
        assertEquals(Arrays.asList(NewMessageActivity.class.getName(), TaskActivity.class.getName(),
                RechargeActivity.class.getName(), UserHomePageActivity.class.getName()), opened);
    }

    @Test
    public void theMenuOpensEachPageLoggedInAndTheLoginLoggedOut() throws Exception {
        UserActivity guest = openUserCentre();
        // For a guest, this account-only row starts login instead of its page.
        tap(guest.findViewById(R.id.rv_list), "观看历史");
        assertEquals(LoginActivity.class.getName(), started(guest));

        UserActivity user = openLoggedIn();
        View menu = user.findViewById(R.id.rv_list);
        String[] titles = {"我的关注", "已购课程", "我的奖品", "我的竞猜", "观看历史", "推送设置", "排行榜", "送礼记录", "我的收藏"};
        List<String> opened = new ArrayList<>();
        for (String title : titles) {
            tap(menu, title);
            // Strips the package and keeps the simple class name for the comparison below.
            opened.add(started(user).replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("AttentionActivity", "MyCourseActivity", "AwardActivity", "GuessActivity", "HistoryActivity",
                "LiveRemindActivity", "RankingActivity", "GiftRecordActivity", "FavoriteActivity"), opened);
        tap(menu, "我的问答");
        Intent qa = shadowOf(user).getNextStartedActivity();
        assertTrue(((WebViewH5Bean) qa.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/appinlay/myquan.html"));
        // The survey entry appears in the menu once its data arrives, so it is waited for rather
        // than asserted at once.
        AppRun.waitFor(() -> AppRun.texts(menu).contains("有奖调研"));
    }

    @Test
    public void theFootOpensACourseBannerTheHotlineTheOnlineServiceAndLongPressShowsTheChannel() throws Exception {
        UserActivity user = openLoggedIn();
        View banner = user.findViewById(R.id.sdv_001);
        // The banner gets its listener only after its data loads, and a click before that would
        // start nothing.
        AppRun.waitFor(banner::hasOnClickListeners);
        banner.performClick();
        Intent course = shadowOf(user).getNextStartedActivity();
        assertEquals(CourseRoomActivity.class.getName(), course.getComponent().getClassName());
        // Any positive course id passes. 0 is the default returned when the extra is missing.
        assertTrue(course.getIntExtra("intent_cid", 0) > 0);

        user.findViewById(R.id.ll_feedback_phone).performClick();
        // The hotline row first shows a confirm dialog, and only confirming starts the dial
        // intent.
        AppRun.dialog().findViewById(R.id.tv_confirm).performClick();
        Intent call = shadowOf(user).getNextStartedActivity();
        assertEquals("tel:4000001234", call.getDataString());

        user.findViewById(R.id.ll_feedback_online).performClick();
        Intent service = shadowOf(user).getNextStartedActivity();
        assertTrue(((WebViewH5Bean) service.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/appinlay/onlineservice.html"));

        TextView version = user.findViewById(R.id.tv_appVersion);
        assertTrue(version.getText().toString().startsWith("— V "));
        // A long press on the version text reveals the build channel in a toast.
        version.performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("channel: "));
    }
}
