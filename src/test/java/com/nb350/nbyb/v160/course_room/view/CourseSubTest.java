/*
 * A Robolectric test of buying a course priced in 牛丸 through the buy dialog. A logged-in user
 * opens course 505 from the course tab, pays in the dialog, and confirms the success dialog. The
 * test then checks that the locked second lesson plays, and that the course tab shows the course
 * as bought after the main activity is paused and resumed.
 */
package com.nb350.nbyb.v160.course_room.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course.CourseTabTest;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomTest;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.common.PlayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseSubTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aBallCourseIsBoughtInTheSubDialogThenItsLockedLessonPlaysAndTheCourseTabMarksItBought() throws Exception {
        run.login("13800000001", "nbyb123");
        CourseFragment tab = CourseTabTest.openCourseTab(run);
        // The tab is opened first and kept, because the same tab is checked again after the room
        // closes.
        CourseRoomActivity room = CourseRoomTest.openRoom(tab, "外汇交易入门二十讲", 2);
        room.findViewById(R.id.buyView).findViewById(R.id.btn_buy).performClick();
        Dialog sub = ShadowDialog.getLatestDialog();
        // The balance is loaded after the dialog opens, so it is awaited; here the balance and the
        // price are both 50.
        AppRun.waitFor(() -> "50".equals(text(sub, R.id.tv_userCoinNum)));
        assertEquals("50", text(sub, R.id.tv_payCoinNum));
        assertEquals("牛丸余额:", text(sub, R.id.tv_userCoinType));
        sub.findViewById(R.id.tv_pay).performClick();
        // The success dialog is a newer dialog than the buy dialog, so the wait holds until the
        // latest one differs and is showing.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != sub && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.tv_ok).performClick();
        // tv_finishSubCourse being shown in the buy bar marks the course as bought.
        AppRun.waitFor(() -> room.findViewById(R.id.buyView).findViewById(R.id.tv_finishSubCourse).isShown());

        // the second lesson, no trial, now plays
        CourseRoomTest.indexList(room).findViewHolderForAdapterPosition(1).itemView.performClick();
        AliyunPlayerView player = room.findViewById(R.id.playerView);
        AppRun.waitFor(() -> player.getPlayState() == PlayState.Playing);
        assertEquals("开始播放：主要交易时段", ShadowToast.getTextOfLatestToast());

        // back on the main screen, the course tab shows it bought
        room.finish();
        Activity main = tab.requireActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        RecyclerView recommend = CourseTabTest.list(tab, 0);
        int row = CourseTabTest.rows(recommend).indexOf("外汇交易入门二十讲");
        recommend.scrollToPosition(row);
        // The row is awaited, not read once, because the refreshed price label arrives
        // asynchronously.
        AppRun.waitFor(() -> "已订购".equals(((TextView) recommend.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_coinInfo)).getText().toString()));
    }
}
