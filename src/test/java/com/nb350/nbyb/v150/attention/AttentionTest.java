/*
 * Robolectric tests for the 我的关注 screen, reached from the user centre of the community tab after
 * logging in. myFollows returns the screen once its list has more than one row. The tests check
 * the paging of attentionList, opening a teacher's home page, the follow button sending
 * followValue 3 and then 1 while its label changes, a reload on resume that drops the unfollowed
 * teacher, and the avatar either entering the live room or offering the album and the room in a
 * popup.
 */
package com.nb350.nbyb.v150.attention;

import static com.nb350.nbyb.v150.cmty.CmtyScreens.awaitCall;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.calls;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.row;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.started;
import static com.nb350.nbyb.v150.cmty.CmtyScreens.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.v150.cmty.CmtyScreens;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttentionTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** 我的关注, from the user centre of the community tab's title bar. */
    private AttentionActivity myFollows() throws Exception {
        run.login("13800000001", "nbyb123");
        MainActivity main = CmtyScreens.communityTab(run);
        main.findViewById(R.id.homeHeader).findViewById(R.id.iv_user).performClick();
        UserActivity user = (UserActivity) AppRun.next(main);
        RecyclerView menu = user.findViewById(R.id.rv_list);
        // The menu is filled asynchronously, so the wait needs more than three items before a row
        // showing 我的关注 can be searched for.
        AppRun.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
        row(menu, "我的关注").performClick();
        AttentionActivity follows = (AttentionActivity) AppRun.next(user);
        AppRun.waitFor(() -> ((RecyclerView) follows.findViewById(R.id.content_recyclerview)).getAdapter().getItemCount() > 1);
        return follows;
    }

    @Test
    public void myFollowsListsTheTeachersByPageAndOpensTheirPage() throws Exception {
        AttentionActivity follows = myFollows();
        // The first list request must ask for page 1 with 20 rows per page.
        Map<String, String> page = calls(run, "/attention/attentionList").get(0);
        assertEquals("1", page.get("pageNo"));
        assertEquals("20", page.get("pageSize"));
        RecyclerView list = follows.findViewById(R.id.content_recyclerview);
        waitForTexts(list, "王老师", "李老师", "短线", "十年A股实战经验，擅长短线趋势交易。");
        assertEquals(2, ((AttentionAdapter) list.getAdapter()).getData().size());
        row(list, "李老师").performClick();
        // The default of -1 makes a missing _uid fail the check instead of passing by accident.
        assertEquals(20002, started(follows, TeacherHomePageActivity.class).getIntExtra("_uid", -1));
    }

    @Test
    public void theFollowButtonUnfollowsAndFollowsAgainAndTheListKeepsIt() throws Exception {
        AttentionActivity follows = myFollows();
        RecyclerView list = follows.findViewById(R.id.content_recyclerview);
        row(list, "李老师").findViewById(R.id.tv_follow).performClick();
        // The index is the number of earlier calls, so 0 waits for the first attentionOperator
        // call. An unfollow sends 3 and a new follow sends 1, and the label changes to match each
        // time.
        Map<String, String> unfollow = awaitCall(run, "/attention/attentionOperator", 0);
        assertEquals("20002", unfollow.get("teacherUid"));
        assertEquals("3", unfollow.get("followValue"));
        assertEquals("关注", ((TextView) row(list, "李老师").findViewById(R.id.tv_follow)).getText().toString());
        row(list, "李老师").findViewById(R.id.tv_follow).performClick();
        assertEquals("1", awaitCall(run, "/attention/attentionOperator", 1).get("followValue"));
        assertEquals("已关注", ((TextView) row(list, "李老师").findViewById(R.id.tv_follow)).getText().toString());

        row(list, "王老师").findViewById(R.id.tv_follow).performClick();
        awaitCall(run, "/attention/attentionOperator", 2);
        // After 王老师 is unfollowed, onResume is called directly to reload. The earlier count makes
        // the wait be for the new list call, after which only 李老师 remains.
        int before = calls(run, "/attention/attentionList").size();
        follows.onResume();
        awaitCall(run, "/attention/attentionList", before);
        AppRun.waitFor(() -> ((AttentionAdapter) list.getAdapter()).getData().size() == 1);
        assertTrue(AppRun.texts(list).toString().contains("李老师"));
    }

    @Test
    public void theAvatarEntersTheRoomOrOffersTheRoomAndTheAlbum() throws Exception {
        AttentionActivity follows = myFollows();
        RecyclerView list = follows.findViewById(R.id.content_recyclerview);
        // For 李老师, the avatar opens the live room directly, with uid as a String extra.
        row(list, "李老师").findViewById(R.id.sdv_image).performClick();
        assertEquals("20002", started(follows, LiveRoomActivity.class).getStringExtra("uid"));

        // For 王老师, the avatar opens a popup instead. Its video button starts the album with id
        // 101, and a second tap brings the popup back for the live button.
        row(list, "王老师").findViewById(R.id.sdv_image).performClick();
        PopupWindow menu = shadowOf(run.app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_video).performClick();
        assertEquals(101, started(follows, VideoAlbumActivity.class).getIntExtra("intent_aid", -1));
        row(list, "王老师").findViewById(R.id.sdv_image).performClick();
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_live).performClick();
        assertEquals("20001", started(follows, LiveRoomActivity.class).getStringExtra("uid"));
    }
}
