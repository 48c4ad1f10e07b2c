/*
 * Checks the user home page reached by tapping an author in the community feed: the profile
 * header, the dynamics, follows and communities tabs, and what changes when the viewer owns the
 * page. fromFeed takes the uid from the feed row instead of a hand-built intent. The last test
 * also builds an intent directly, with an id the backend does not know, and expects the server's
 * message.
 */
package com.nb350.nbyb.v150.user_homepage;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.cmty.CmtyScreens;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.attention.UserHomePageAttentionFragment;
import com.nb350.nbyb.v150.user_homepage.cmty.UserHomePageCmtyFragment;
import com.nb350.nbyb.v150.user_homepage.dynamic.UserHomePageDynamicFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The home page of the author of a dynamic in the community feed. */
    private UserHomePageActivity fromFeed(String dynamic) throws Exception {
        MainActivity main = CmtyScreens.communityTab(run);
        // Only the author name inside the feed row holding that text is clicked; started() then
        // yields the intent for UserHomePageActivity, which AppRun.start launches.
        row(CmtyScreens.feed(main, 0), dynamic).findViewById(R.id.tv_author).performClick();
        return (UserHomePageActivity) AppRun.start(started(main, UserHomePageActivity.class));
    }

    @Test
    public void aUsersPageShowsTheProfileOverTheirDynamicsFollowsAndCommunities() throws Exception {
        UserHomePageActivity page = fromFeed("记录一次止损");
        waitForTexts(page.getWindow().getDecorView(), "TA的主页", "测试用户", "学习中的小散");
        RecyclerView dynamics = CmtyScreens.list(page, UserHomePageDynamicFragment.class);
        waitForTexts(dynamics, "TA的动态（2）", "记录一次止损");
        // Viewing someone else's page as a guest, neither the per-dynamic delete button nor the
        // publish button is shown.
        assertEquals(View.GONE, row(dynamics, "记录一次止损").findViewById(R.id.tv_deleteBtn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.publishButton).getVisibility());

        RecyclerView tabs = page.findViewById(R.id.indicatorList);
        // Row 1 of the indicator list switches to the follows tab; row 2 further down switches to
        // the communities tab.
        row(tabs, 1).performClick();
        RecyclerView follows = CmtyScreens.list(page, UserHomePageAttentionFragment.class);
        waitForTexts(follows, "TA的关注（2）", "王老师", "李老师");
        row(follows, "李老师").performClick();
        // Tapping a followed teacher opens the teacher page with that teacher's uid in the int
        // extra _uid; -1 would only appear if the extra were missing.
        assertEquals(20002, started(page, TeacherHomePageActivity.class).getIntExtra("_uid", -1));

        row(tabs, 2).performClick();
        RecyclerView communities = CmtyScreens.list(page, UserHomePageCmtyFragment.class);
        waitForTexts(communities, "TA的社群（2）", "王老师短线群", "研究院会员群");
        row(communities, "研究院会员群").performClick();
        // A community row leads to the web page activity, looked up through started().
        started(page, WebViewH5Activity.class);
    }

    @Test
    public void theOwnPageSaysMineAndAnUnknownUserShowsTheServersMessage() throws Exception {
        // Logging in makes the viewer the feed author, which the own-page labels and the visible
        // delete button below depend on.
        run.login("13800000001", "nbyb123");
        UserHomePageActivity mine = fromFeed("记录一次止损");
        waitForTexts(mine.getWindow().getDecorView(), "我的主页");
        RecyclerView dynamics = CmtyScreens.list(mine, UserHomePageDynamicFragment.class);
        waitForTexts(dynamics, "我的动态（2）");
        assertEquals(View.VISIBLE, row(dynamics, "记录一次止损").findViewById(R.id.tv_deleteBtn).getVisibility());

        UserHomePageActivity unknown = (UserHomePageActivity) AppRun.start(
                new android.content.Intent(run.app, UserHomePageActivity.class).putExtra("_uid", 99999));
        AppRun.waitFor(() -> "用户不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the error the nickname view stays empty, so no profile was filled in.
        assertTrue(((TextView) unknown.findViewById(R.id.tv_nick)).getText().length() == 0);
    }
}
