/*
 * Follows the message red dot for a logged-in user. The user centre shows the dot, and
 * NewMessageActivity lists announcements in its first fragment and system messages in its second,
 * with a badge on the system tab. Reading all system messages sends /msg/readAll, and opening an
 * announcement starts its detail page and sends /msg/read. Once MainActivity is started again the
 * user centre's dot goes away. The tall screen qualifier lets long lists lay out more rows at
 * once.
 */
package com.nb350.nbyb.module.message;

import static com.nb350.nbyb.module.asset.AssetScreens.lastCall;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class NewMessageActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Every test here needs a logged-in user, so login happens in setUp.
        run.login("13800000001", "nbyb123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The red dot of the user centre's 消息 entry. */
    private static boolean messageDot(UserActivity user) {
        // Looks for v_redDot among the children of the 消息 label's parent, so the dot must sit in
        // the same parent as the label.
        View entry = withText(user.getWindow().getDecorView(), "消息");
        return ((View) entry.getParent()).findViewById(R.id.v_redDot).getVisibility() == View.VISIBLE;
    }

    private static int listed(View page) {
        // Counts the adapter's data rather than laid-out rows, so items that lie off screen are
        // counted too.
        return ((BaseQuickAdapter<?, ?>) AssetScreens.find(page, RecyclerView.class).getAdapter()).getData().size();
    }

    @Test
    public void readingAllSystemMessagesAndAnAnnouncementClearsTheRedDot() throws Exception {
        UserActivity user = AssetScreens.userCentre(run);
        AppRun.waitFor(() -> messageDot(user));
        NewMessageActivity messages = (NewMessageActivity) open(user, "消息");
        // Fragment 0 holds the announcements and fragment 1 the system messages; requireView
        // throws if a fragment has no view yet.
        View notices = messages.getSupportFragmentManager().getFragments().get(0).requireView();
        View system = messages.getSupportFragmentManager().getFragments().get(1).requireView();
        SegmentTabLayout tabs = messages.findViewById(R.id.tab);
        // The list and the badge load asynchronously, so the test waits for both: three
        // announcements and a visible badge reading 2.
        AppRun.waitFor(() -> listed(notices) == 3 && tabs.getMsgView(1).getVisibility() == View.VISIBLE);
        assertEquals("2", tabs.getMsgView(1).getText().toString());

        // system messages: 20 a page, the rest when the list's end shows
        tap(messages, "系统消息");
        AppRun.waitFor(() -> listed(system) == 23);
        tap(messages, "全部已读");
        // Marking all as read hides the system tab's badge.
        AppRun.waitFor(() -> tabs.getMsgView(1).getVisibility() != View.VISIBLE);
        assertEquals("1", lastCall(run, "/msg/readAll").get("type"));

        tap(messages, "官方公告");
        tap(notices, "牛犇学院App 2.0上线公告");
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(((WebViewH5Bean) page.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/notice/detail.html?id=5301"));
        // Opening an announcement both starts its detail page, with the id in the URL, and reports
        // it read with the same id as msgId.
        assertEquals("5301", lastCall(run, "/msg/read").get("msgId"));

        // back on the home page the read flags are fetched again, and the user centre's dot goes
        AppRun.start(new Intent(run.app, MainActivity.class));
        // The earlier user centre activity is polled again; its dot must go once the home page has
        // fetched the read flags anew.
        AppRun.waitFor(() -> !messageDot(user));
    }
}
