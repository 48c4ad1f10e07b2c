/*
 * Robolectric tests of the comment page of a course room: rating the course, posting, liking and
 * replying, and deleting a reply. openComments opens course 504's room, switches the pager to page
 * 1 and waits for its three comments. rows flattens the adapter data into "nick: comment
 * (likes/replies)" strings that the assertions compare. submit and row drive the input and list
 * views in the order those views need.
 */
package com.nb350.nbyb.v160.course_room.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomTest;
import com.nb350.nbyb.v160.course_room.comment.list.CommentListItem;
import com.nb350.nbyb.v160.course_room.comment.secondPage.CommentSecondPageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The 评论 page of the course room of 504, once its comments are listed. */
    static CourseRoomCommentFragment openComments(AppRun run) throws Exception {
        CourseRoomActivity room = CourseRoomTest.openRoom(run);
        ViewPager pages = room.findViewById(R.id.vp_page);
        pages.setCurrentItem(1);
        CourseRoomCommentFragment comments = (CourseRoomCommentFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        // Course 504 is answered with 3 comments; waiting for that count means the page has
        // loaded.
        AppRun.waitFor(() -> rows(comments).size() == 3);
        return comments;
    }

    /** "nick: comment (likes/replies)" of each comment, in order. */
    static List<String> rows(CourseRoomCommentFragment comments) {
        List<String> rows = new ArrayList<>();
        // Every data item is cast to CommentListItem; an item of any other type would throw
        // ClassCastException here.
        for (Object item : ((BaseQuickAdapter<?, ?>) comments.rvList.getAdapter()).getData()) {
            CommentListItem comment = (CommentListItem) item;
            // For example, a new comment by 测试用户 with no likes or replies gives "测试用户: 请问有配套讲义吗？
            // (0/0)".
            rows.add(comment.getBean().getNick() + ": " + comment.getBean().getComment() + " (" + comment.getBean().getPraised() + "/" + comment.getBean().getReplycount() + ")");
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the input of view and submits it (a click each frame: butterknife drops a second one). */
    static void submit(View input, String content) {
        // The first click focuses the input and the idle lets it be handled, so the submit click
        // below arrives in a later frame.
        input.findViewById(R.id.et_input).performClick();
        AppRun.idle();
        ((EditText) input.findViewById(R.id.et_input)).setText(content);
        input.findViewById(R.id.tv_submit).performClick();
    }

    private static View row(CourseRoomCommentFragment comments, int position) {
        RecyclerView list = comments.rvList;
        // Scrolls and idles so the holder exists, since findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        AppRun.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aUserRatesCommentsLikesAndRepliesThenDeletesTheReply() throws Exception {
        // A logged-in user is needed, because a guest's submit opens the login screen instead.
        run.login("13800000001", "nbyb123");
        CourseRoomCommentFragment comments = openComments(run);
        View page = comments.requireView();
        // The header texts come from the comment summary, so they are awaited as a group before
        // any tap.
        AppRun.waitFor(() -> AppRun.texts(page).containsAll(Arrays.asList("热门评论", "全部 3 条评论", "赞 41", "8.5")));

        page.findViewById(R.id.tv_mark).performClick();
        AppRun.idle();
        CourseRatingDialog rating = null;
        // Keeps the last CourseRatingDialog among the activity's fragments; if none is found,
        // rating stays null and the next line throws.
        for (Fragment fragment : comments.requireActivity().getSupportFragmentManager().getFragments()) {
            rating = fragment instanceof CourseRatingDialog ? (CourseRatingDialog) fragment : rating;
        }
        ((RatingBar) rating.requireDialog().findViewById(R.id.ratingBar)).setRating(4);
        rating.requireDialog().findViewById(R.id.tv_submit).performClick();
        // (9 + 8) / 2 before, with an 8 now 8.33, shown rounded up
        AppRun.waitFor(() -> "已评分".equals(text(page, R.id.tv_mark)) && AppRun.texts(page).contains("8.4"));

        submit(comments.nbInputView, "请问有配套讲义吗？");
        AppRun.waitFor(() -> rows(comments).size() == 4);
        // The new comment is the second data entry, not the first.
        assertEquals("测试用户: 请问有配套讲义吗？ (0/0)", rows(comments).get(1));

        // 价值投资者's comment, the last one
        row(comments, 4).findViewById(R.id.ll_like).performClick();
        // One like raises that comment from 12 to 13 and the header's count from 41 to 42.
        AppRun.waitFor(() -> rows(comments).get(3).endsWith("(13/0)") && "赞 42".equals(text(row(comments, 0), R.id.tv_likeNum)));

        // 短线猎手's comment has one reply: a reply is added, then deleted
        row(comments, 3).performClick();
        CommentSecondPageView replies = comments.nbCommentPageView;
        AppRun.waitFor(() -> "1 条回复".equals(text(replies, R.id.tv_title)));
        submit(replies.findViewById(R.id.nb_inputView), "同问，期待");
        AppRun.waitFor(() -> "2 条回复".equals(text(replies, R.id.tv_title)));
        RecyclerView replyList = replies.findViewById(R.id.rv_list);
        // After the reply is added, adapter position 2 of the reply list is the new reply.
        replyList.scrollToPosition(2);
        AppRun.idle();
        replyList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_deleteIcon).performClick();
        AppRun.waitFor(() -> "1 条回复".equals(text(replies, R.id.tv_title)));
        replies.findViewById(R.id.iv_back).performClick();
        // Back only hides the reply page; the comment page stays underneath.
        assertEquals(View.GONE, replies.getVisibility());
    }

    @Test
    public void blankTextCannotBeSubmittedAndAGuestIsSentToLogin() throws Exception {
        // No login here, so this runs as a guest.
        CourseRoomCommentFragment comments = openComments(run);
        View input = comments.nbInputView;
        ((EditText) input.findViewById(R.id.et_input)).setText("   ");
        assertFalse(input.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) input.findViewById(R.id.et_input)).setText("好课");
        assertTrue(input.findViewById(R.id.tv_submit).isEnabled());

        input.findViewById(R.id.tv_submit).performClick();
        Intent login = shadowOf(comments.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No /eduCom/operator call is recorded, so the guest's comment never reached the backend.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/eduCom/operator".equals(c.get("tio_path"))));
    }
}
