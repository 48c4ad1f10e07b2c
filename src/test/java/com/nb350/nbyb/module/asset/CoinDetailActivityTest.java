/*
 * Robolectric tests for the coin detail and gift record screens, both opened from the user centre
 * and run against the fake backend held by AppRun. Each test gets a fresh logged-in run in setUp,
 * which tearDown stops. The tests drive the screens with the AssetScreens helpers. They check the
 * texts shown and the requests that run.backend recorded, such as page numbers and the month
 * parameter. The coin detail tests cover loading more pages, switching months with the picker, and
 * retrying a page that failed once.
 */
package com.nb350.nbyb.module.asset;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.user.UserActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The very tall screen qualifier gives long lists more room to lay out rows in a single pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class CoinDetailActivityTest {
    /**
     * Holds one app run per test, so recorded backend calls and login state never carry over from
     * an earlier test.
     */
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
     * Casts to BaseQuickAdapter so getData() returns every row loaded so far, not only the rows
     * currently laid out.
     */
    private static BaseQuickAdapter<?, ?> list(android.app.Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Builds the "yyyy-MM" label for the month monthsAgo months back. The day is pinned to 1
     * before stepping back, so monthsAgo 1 during March gives February's label.
     */
    private static String month(int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Depth-first search for the first ListView under root, returning null if there is none. It
     * finds the month list inside the picker dialog.
     */
    private static ListView listView(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = listView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCoinDetailPagesThroughThisMonthAndThePickerShowsAnother() throws Exception {
        UserActivity user = AssetScreens.userCentre(run);
        user.findViewById(R.id.ll_cowCoin).performClick();
        // The coin row of the user centre starts the detail screen, and AppRun.next launches it.
        CoinDetailActivity detail = (CoinDetailActivity) AppRun.next(user);
        assertEquals("牛币明细", text(detail, R.id.titleview_tv_title));
        assertEquals(month(0), text(detail, R.id.tvOpt));
        // 25 changes this month: the first page of 20, the rest when the list's end shows
        AppRun.waitFor(() -> list(detail).getData().size() == 25);
        // A request with pageNo 2 proves the last 5 rows came from a second page, not from one
        // large response.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/user/coinDetail".equals(c.get("tio_path")) && "2".equals(c.get("pageNo"))));
        assertEquals("1000", text(detail, R.id.tv_coinNum));
        assertEquals("剩余牛币", text(detail, R.id.tvTxt));
        assertTrue(AppRun.texts(detail).contains("-100"));

        // Tapping the current month label opens the picker dialog.
        tap(detail, month(0));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView months = listView(picker);
        // Position 1 is the second entry of the picker. The later check on the month parameter
        // expects it to be the previous month.
        months.performItemClick(months.getChildAt(1), 1, 1);
        tap(picker, "确定");
        // The list must shrink to that month's 2 rows, so the new month replaces the loaded rows
        // instead of adding to them.
        AppRun.waitFor(() -> list(detail).getData().size() == 2);
        assertEquals(month(1), lastCall(run, "/user/coinDetail").get("month"));
        AppRun.waitFor(() -> AppRun.texts(detail).contains("+500"));
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainOnRetry() throws Exception {
        // The existing handler is fetched before register replaces it, so the wrapper can delegate
        // every other request to it.
        BackendServer.Endpoint details = run.backend.endpoint("/user/coinDetail");
        AtomicBoolean failed = new AtomicBoolean();
        run.backend.register("/user/coinDetail", request -> {
            // compareAndSet makes only the first pageNo 2 request fail. The retried request goes
            // through to the real handler.
            if ("2".equals(request.param("pageNo")) && failed.compareAndSet(false, true)) {
                throw new BackendServer.Failure("网络繁忙");
            }
            return details.handle(request);
        });
        UserActivity user = AssetScreens.userCentre(run);
        user.findViewById(R.id.ll_cowCoin).performClick();
        CoinDetailActivity detail = (CoinDetailActivity) AppRun.next(user);
        // The failure footer is what listens for the tap. Reaching 25 rows shows that page 2 was
        // requested again and appended.
        tap(detail, "加载失败，请点我重试");
        AppRun.waitFor(() -> list(detail).getData().size() == 25);
    }

    @Test
    public void theGiftRecordsListWhatTheUserSent() throws Exception {
        GiftRecordActivity gifts = (GiftRecordActivity) open(AssetScreens.userCentre(run), "送礼记录");
        // Six rows are expected from the fake backend's gift records. The texts then show the
        // quantity and the recipient of a row.
        AppRun.waitFor(() -> list(gifts).getData().size() == 6);
        assertTrue(AppRun.texts(gifts).contains("x 10"));
        assertTrue(AppRun.texts(gifts).contains("王老师"));
    }
}
