/*
 * Covers the video room: playback with the album playlist and full screen, then a logged-in user's
 * comment, reply, like, favourite, follow, rating and share, and a guest being sent to login.
 * openRoom builds the activity through a Robolectric ActivityController instead of AppRun.start,
 * so a test can keep the controller and push a configuration change through it. It returns once
 * the album playlist holds four videos. The text helpers turn views and adapter rows into strings
 * that the waits compare against.
 */
package com.nb350.nbyb.v150.video_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.video.nmvideo_cmList;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.video.VideoTabTest;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.v150.video_room.view.VideoRoomHeader;
import com.nb350.nbyb.widget.popup.VideoMarkPopup;
import com.willy.ratingbar.ScaleRatingBar;
import com.zenrovan.aliyunplayer.common.PlayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The room of the newest 股票 video (1001), opened from the video tab, once its album row is loaded. */
    static ActivityController<VideoRoomActivity> openRoom(AppRun run) throws Exception {
        Intent intent = VideoTabTest.openFirstStockVideo(run);
        ActivityController<VideoRoomActivity> room = Robolectric.buildActivity(VideoRoomActivity.class, intent).setup();
        // The room is returned only after the playlist adapter holds its four entries, so playlist
        // positions clicked later exist.
        AppRun.waitFor(() -> comments(room.get()).recommendAdapter.getData().size() == 4);
        return room;
    }

    static CommentAdapter comments(VideoRoomActivity room) {
        return (CommentAdapter) room.rvContent.getAdapter();
    }

    @Test
    public void aVideoPlaysWithItsAlbumPlaylistGoesFullScreenAndItsPlayIsCounted() throws Exception {
        ActivityController<VideoRoomActivity> controller = openRoom(run);
        VideoRoomActivity room = controller.get();
        AppRun.waitFor(() -> room.aliyunPlayerView.getPlayState() == PlayState.Playing);
        // asking for the address counted the play: 15230 before
        assertEquals(15231, new MvpContract().fetchVideoData(run.app, "1001").toBlocking().first().data.getPlaycount());

        room.findViewById(R.id.controlbar_smallvideo_screenmode).performClick();
        // The button only requests landscape; Robolectric does not rotate on its own, so the test
        // switches the qualifiers and delivers the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(room.getResources().getConfiguration()));
        assertTrue(room.aliyunPlayerView.getControlViewContainer().isFullScreen());

        RecyclerView playlist = room.findViewById(R.id.rv_recommendVideo);
        // Picking the second playlist entry starts a new room for video 1002 and finishes this
        // one, rather than switching videos in place.
        playlist.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra("videoId"));
        assertTrue(room.isFinishing());
    }

    private static String text(VideoRoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private static String firstComment(VideoRoomActivity room) {
        List<nmvideo_cmList.ListBean> list = comments(room).getData();
        // A top-level comment has a null tonick, which string concatenation turns into "@null"; a
        // reply carries the nick of the comment it answers.
        return list.isEmpty() ? "" : list.get(0).getNick() + ": " + list.get(0).getComment() + " @" + list.get(0).getTonick();
    }

    private static void send(VideoRoomActivity room, String content) {
        EditText input = room.findViewById(R.id.et_input);
        input.setText(content);
        // Passing IME_NULL to onEditorAction runs the input's editor action listener, which is how
        // the test submits the text.
        input.onEditorAction(EditorInfo.IME_NULL);
    }

    @Test
    public void aUserCommentsRepliesLikesFavoursFollowsRatesAndShares() throws Exception {
        run.login("13800000001", "nbyb123");
        VideoRoomActivity room = openRoom(run).get();
        // Starting state: three comments and 890 likes.
        AppRun.waitFor(() -> comments(room).getData().size() == 3 && "890".equals(text(room, R.id.tv_good)));

        room.findViewById(R.id.et_input).performClick();
        send(room, "讲得很透彻");
        // The new comment lands at the top of the list, and the comment count goes from 3 to 4.
        AppRun.waitFor(() -> "测试用户: 讲得很透彻 @null".equals(firstComment(room)));
        assertEquals("评论（4）", text(room, R.id.tv_comment));
        // 股海小白's comment, now third
        RecyclerView list = room.rvContent;
        // Scrolling and idling lets position 3 be laid out; findViewHolderForAdapterPosition gives
        // null for a position with no bound view holder.
        list.scrollToPosition(3);
        AppRun.idle();
        // The reply targets the comment at position 3, so the new first comment carries that
        // comment's author as tonick.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_reply).performClick();
        send(room, "同问");
        AppRun.waitFor(() -> "测试用户: 同问 @股海小白".equals(firstComment(room)));

        room.findViewById(R.id.ll_good).performClick();
        // Like and favourite each raise their count by one and mark their view selected.
        AppRun.waitFor(() -> "891".equals(text(room, R.id.tv_good)) && room.findViewById(R.id.ll_good).isSelected());
        room.findViewById(R.id.ll_star).performClick();
        AppRun.waitFor(() -> "313".equals(text(room, R.id.tv_star)) && room.findViewById(R.id.ll_star).isSelected());
        room.findViewById(R.id.tv_subBtn).performClick();
        AppRun.waitFor(() -> "已关注".equals(text(room, R.id.tv_subBtn)));

        room.findViewById(R.id.tv_scoreBtn).performClick();
        // The rating popup lives in a private field of the header, so reflection fetches it to
        // reach its rating bar and submit button.
        Field field = VideoRoomHeader.class.getDeclaredField("scoreDialog");
        field.setAccessible(true);
        VideoMarkPopup mark = (VideoMarkPopup) field.get(room.videoRoomHeader);
        assertTrue(mark.isShowing());
        ((ScaleRatingBar) mark.getContentView().findViewById(R.id.ratingBar)).setRating(3);
        mark.getContentView().findViewById(R.id.tv_submit).performClick();
        // 45 + 6 over 6 scores
        AppRun.waitFor(() -> "8.5分".equals(text(room, R.id.tv_score)) && room.findViewById(R.id.tv_scoreBtn).getVisibility() == View.GONE);

        // Share opens a chooser dialog; its first item should end in a success toast.
        room.findViewById(R.id.ll_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestsCommentLikeFollowAndRatingOpenTheLoginScreenAndSendNothing() throws Exception {
        VideoRoomActivity room = openRoom(run).get();
        // Each of these five controls must send a guest to the login screen.
        for (int id : new int[]{R.id.et_input, R.id.ll_good, R.id.ll_star, R.id.tv_subBtn, R.id.tv_scoreBtn}) {
            room.findViewById(id).performClick();
            AppRun.idle();
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // start caused by its own click.
            assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        }
        // No operator call reached the backend, so none of the clicks acted before login.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/nmvideo/operator".equals(c.get("tio_path"))));
    }
}
