/*
 * Tests the lecturer's push screen. setUp starts an ImServer on the same backend, and tearDown
 * stops it before the AppRun. The helpers open the screen as the teacher and wait until the
 * teacher is online in room 20001 with one room-info request. Going live means tapping the push
 * button, running the countdown on the main looper and waiting for the stop label. The tests cover
 * refusing a non-teacher, the live-open notice and heartbeats seen by a viewer peer, and beauty
 * settings kept across screens. They also cover the stop summary and recovering from a lost push
 * connection and from a lost login.
 */
package com.nb350.nbyb.module.livepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.livepush.prefs.BeautyPreferences;
import com.nb350.nbyb.module.web.h5.CookieUtils;
import com.nb350.nbyb.v150.live_room.LiveRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import imserver.ImServer;

@RunWith(RobolectricTestRunner.class)
public class LivePushTest {
    private AppRun run;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        im = ImServer.start(run.backend);
    }

    @After
    public void tearDown() {
        // The IM server is stopped before the app run it was started on.
        im.stop();
        run.stop();
    }

    /** The push screen, as the main screen's 开播 button (PushEntryView) opens it. */
    private LivePushActivity open() throws Exception {
        return (LivePushActivity) AppRun.start(new Intent(run.app, LivePushActivity.class));
    }

    /** The teacher's push screen, in the teacher's IM room. */
    private LivePushActivity openAsTeacher() throws Exception {
        run.login("13900000002", "teach123");
        LivePushActivity push = open();
        // Both IM conditions must hold before the test goes on: one user online in 20001 and
        // exactly one room-info request.
        AppRun.waitFor(() -> im.online("20001") == 1 && im.count(ImServer.ROOM_INFO_REQ) == 1);
        return push;
    }

    private static void advance(Duration time) {
        // The main looper is stepped in 500 ms slices, so a duration that is not a multiple of 500
        // is rounded up. For example, 1200 ms runs three steps, 1500 ms in all, while 7 s runs 14
        // steps.
        for (long ms = 0; ms < time.toMillis(); ms += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Start: the push URL over IM starts the pusher, the countdown runs out, then live open. */
    private void goLive(LivePushActivity push) {
        push.btnPush.performClick();
        // The push URL arrives over IM, so the test polls until the pusher reports it is pushing.
        AppRun.waitFor(() -> push.livePusher.isPushing());
        assertTrue(push.btnPush.getText().toString().startsWith("开播倒计时 "));
        // Seven seconds of looper time runs the countdown out, after which the button must read
        // 停止直播.
        advance(Duration.ofSeconds(7));
        AppRun.waitFor(() -> "停止直播".equals(push.btnPush.getText().toString()));
    }

    private static String dialogText(Dialog dialog) {
        // Every text in the dialog's view tree is joined into one string. It serves both for
        // contains checks and as assertion messages.
        return AppRun.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void theTeachersPushScreenConnectsToTheImServerAndEntersTheOwnRoom() throws Exception {
        LivePushActivity push = openAsTeacher();
        assertEquals("开始直播", push.btnPush.getText().toString());
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/user/curr".equals(c.get("tio_path"))));
        // The IM server address must be requested for roomId 20001.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/im/server".equals(c.get("tio_path")) && "20001".equals(c.get("roomId"))));
        // The first room-enter request the IM server received must come from user 20001.
        assertEquals("20001", im.received().stream().filter(r -> r.type == ImServer.ROOM_ENTER_REQ).findFirst().get().user);
    }

    @Test
    public void aUserWhoIsNoTeacherIsToldSoAndNotConnected() throws Exception {
        run.login("13800000001", "nbyb123");
        open();
        AppRun.waitFor(() -> "你还不是讲师".equals(ShadowToast.getTextOfLatestToast()));
        // A non-teacher makes no /im/server call, and the IM server receives nothing.
        assertFalse(run.backend.calls().stream().anyMatch(c -> "/im/server".equals(c.get("tio_path"))));
        assertEquals(0, im.received().size());
    }

    @Test
    public void goingLiveGetsThePushUrlCountsDownOpensTheLiveForTheViewersAndBeats() throws Exception {
        LivePushActivity push = openAsTeacher();
        LiveRun.Peer viewer = LiveRun.Peer.viewer(run, "13800000001", "nbyb123", "20001");
        goLive(push);
        assertTrue(push.livePusher.getPusher().getPushUrl().startsWith("rtmp://127.0.0.1/live/20001-"));
        AppRun.waitFor(() -> viewer.last(LiveOpenNotifBody.class) != null);
        assertEquals(20001, viewer.last(LiveOpenNotifBody.class).uid);
        assertEquals("王老师", viewer.last(LiveOpenNotifBody.class).nick);
        // The heartbeat count is read before advancing, and 10 seconds of looper time must add at
        // least two more.
        long beats = im.count(ImServer.LIVE_HEART_BEAT_REQ);
        advance(Duration.ofSeconds(10));
        AppRun.waitFor(() -> im.count(ImServer.LIVE_HEART_BEAT_REQ) >= beats + 2);
    }

    @Test
    public void theBeautyPanelsSlidersAreAppliedToThePusherAndKept() throws Exception {
        LivePushActivity push = openAsTeacher();
        push.findViewById(R.id.ivBeauty).performClick();
        AppRun.idle();
        DialogFragment panel = (DialogFragment) push.getSupportFragmentManager().findFragmentByTag("beautyDialog");
        Dialog dialog = panel.requireDialog();
        // The panel must open showing 15, 70, 40 and 0. The joined dialog text serves as the
        // failure message.
        assertTrue(dialogText(dialog), AppRun.texts(dialog.getWindow().getDecorView()).containsAll(
                java.util.List.of("15", "70", "40", "0")));
        ((SeekBar) dialog.findViewById(R.id.beauty_white_seekbar)).setProgress(85);
        // One setProgress call must update the label, the saved preference and the pusher's config
        // all at once.
        assertEquals("85", ((TextView) dialog.findViewById(R.id.white)).getText().toString());
        assertEquals(85, BeautyPreferences.getWhite(run.app));
        assertEquals(85, config(push.livePusher.getPusher()).getBeautyWhite());
        panel.dismiss();
        // Finishing and opening a fresh screen checks that the value of 85 is restored from
        // storage.
        push.finish();

        LivePushActivity again = openAsTeacherAgain();
        again.findViewById(R.id.ivBeauty).performClick();
        AppRun.idle();
        Dialog reopened = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("beautyDialog")).requireDialog();
        assertEquals(85, ((SeekBar) reopened.findViewById(R.id.beauty_white_seekbar)).getProgress());
        assertEquals(85, config(again.livePusher.getPusher()).getBeautyWhite());
    }

    private LivePushActivity openAsTeacherAgain() throws Exception {
        LivePushActivity push = open();
        // This wait only needs the screen to have its user id. It skips the IM-count conditions
        // that openAsTeacher waits on.
        AppRun.waitFor(() -> push.userId != null);
        return push;
    }

    /** The config the pusher stand-in was given (the pusher keeps it; there is no getter). */
    private static AlivcLivePushConfig config(AlivcLivePusher pusher) throws ReflectiveOperationException {
        // The pusher's private config field is read by reflection to check the beauty value
        // applied to it.
        Field config = AlivcLivePusher.class.getDeclaredField("config");
        config.setAccessible(true);
        return (AlivcLivePushConfig) config.get(pusher);
    }

    @Test
    public void stoppingIsAskedForBeforeLeavingAndShowsTheSummaryFromTheServer() throws Exception {
        LivePushActivity push = openAsTeacher();
        LiveRun.Peer viewer = LiveRun.Peer.viewer(run, "13800000001", "nbyb123", "20001");
        // One follow call is made before going live and another after. The summary below expects
        // 新增关注: 1.
        LiveRun.call(run, viewer.session, "tio_path", "/attention/attentionOperator", "teacherUid", "20001", "followValue", "3");
        goLive(push);
        LiveRun.call(run, viewer.session, "tio_path", "/attention/attentionOperator", "teacherUid", "20001", "followValue", "1");
        GiftReqBody gift = new GiftReqBody();
        gift.f = "103";
        gift.n = "2";
        gift.t = "20001";
        gift.g = "20001";
        viewer.client.sendGift(gift);
        // The gift is sent from the viewer's IM client, and the test waits until the server has
        // counted exactly one gift request. The summary then expects 获得牛丸: 200.
        AppRun.waitFor(() -> im.count(ImServer.GIFT_REQ) == 1);

        push.findViewById(R.id.ivExit).performClick();
        // Exiting while live is refused with a toast, and the screen stays open.
        assertEquals("请先停止直播", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isFinishing());
        AppRun.idle();

        push.btnPush.performClick();
        // Stopping shows an AlertDialog whose text includes 直播已结束. The summary lines are read from
        // that dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogText(ShadowDialog.getLatestDialog()).contains("直播已结束"));
        String summary = dialogText(ShadowDialog.getLatestDialog());
        assertTrue(summary, summary.contains("开播时长: 0:00:"));
        assertTrue(summary, summary.contains("最高在线: 2"));
        assertTrue(summary, summary.contains("新增关注: 1"));
        assertTrue(summary, summary.contains("获得牛丸: 200"));
        // After stopping, the button returns to 开始直播.
        assertEquals("开始直播", push.btnPush.getText().toString());
        // The viewer must receive the live-close notice before the test tries exiting again.
        AppRun.waitFor(() -> viewer.last(LiveCloseNotifBody.class) != null);
        AppRun.idle();
        push.findViewById(R.id.ivExit).performClick();
        // With the live stopped, the exit button now finishes the screen.
        assertTrue(push.isFinishing());
    }

    @Test
    public void aLostPushConnectionAsksToReconnectAndReconnects() throws Exception {
        LivePushActivity push = openAsTeacher();
        goLive(push);
        AlivcLivePusher pusher = push.livePusher.getPusher();
        // The pusher's private network listener is fetched by reflection, so the test can fire
        // onConnectionLost as a device losing its connection would.
        Field listener = AlivcLivePusher.class.getDeclaredField("networkListener");
        listener.setAccessible(true);
        // the pusher (a device here) loses its connection
        ((AlivcLivePushNetworkListener) listener.get(pusher)).onConnectionLost(pusher);
        AppRun.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog), dialogText(dialog).contains("推流连接已断开"));
        // The neutral button starts the reconnect, and success is reported by a toast.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppRun.waitFor(() -> "推流重连成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anImServerThatFindsNoLoginAsksToLeaveThePushScreen() throws Exception {
        LivePushActivity push = openAsTeacher();
        // the session ends on the server (logged out elsewhere); the screen still has the old one
        LiveRun.call(run, CookieUtils.getLiveId(run.app), "tio_path", "/user/logout");
        push.btnPush.performClick();
        // The next push tap must bring up a dialog that includes 当前账号未登录. Its positive button is
        // expected to finish the screen.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText(ShadowDialog.getLatestDialog()).contains("当前账号未登录"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(push.isFinishing());
    }
}
