/*
 * Robolectric tests of LiveRoomActivity. They run against the AppRun backend and an ImServer
 * started on that backend, so setUp creates the run first and tearDown stops the two in reverse
 * order. open starts a room by lecturer uid and waits until the room has sent a new room-info
 * request to the IM server. LiveRun peers join the same room as viewers or lecturers and send
 * chat, ban, manager, bet and live-state packets. The private helpers read the chat fragment's
 * messages, the danmakus on screen, and views found by their text. The tests check the chat list,
 * danmaku overlay, gift panel and balance, guess dialogs, rank and recommend tabs, player state
 * and orientation, and which activity each tap starts.
 */
package com.nb350.nbyb.v150.live_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.nb350.nbyb.module.asset.AssetScreens.dialog;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nb350.imclient.bean.base.Command;
import com.nb350.imclient.bean.body.BanTalkOperationReqBody;
import com.nb350.imclient.bean.body.GuessBetReqBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationReqBody;
import com.nb350.imclient.codec.PacketCodec;
import com.nb350.nbyb.module.asset.GiftRecordActivity;
import com.nb350.nbyb.module.guess.GuessActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.common.PlayState;
import com.nb350.nbyb.v150.live_room.talk.model.QuickEntryType;
import com.nb350.nbyb.widget.dialog.CoinRechargeDialog;
import com.nb350.nbyb.widget.dialog.GiftDialog;

import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.live_room.rank.LiveRankFragment;
import com.nb350.nbyb.v150.live_room.recommend.LiveRecommendFragment;
import com.nb350.nbyb.v150.live_room.talk.LiveIMFragment;
import com.nb350.nbyb.v150.live_room.talk.model.TalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.LiveEndpoints;
import imserver.ImServer;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private AppRun run;
    /**
     * Bound to run.backend in setUp; the test methods read its request counters and call withdraw
     * and settleGuess on it.
     */
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        im = ImServer.start(run.backend);
    }

    @After
    public void tearDown() {
        im.stop();
        run.stop();
    }

    /** The room as the live tab's cells open it: LiveRoomActivity with the lecturer's uid; waits until it is in the IM room. */
    private LiveRoomActivity open(String uid) throws Exception {
        Intent intent = new Intent(run.app, LiveRoomActivity.class);
        intent.putExtra("uid", uid);
        // The count of room-info requests is taken before the start, so the wait needs a request
        // from this activity. Tests that open the same room twice would otherwise pass on the
        // earlier room's request.
        long entered = im.count(ImServer.ROOM_INFO_REQ);
        LiveRoomActivity room = (LiveRoomActivity) AppRun.start(intent);
        AppRun.waitFor(() -> room.getRoomInfo() != null && im.count(ImServer.ROOM_INFO_REQ) > entered);
        // Runs the pending main-looper work so callbacks posted while entering the room have run
        // before the test acts.
        AppRun.idle();
        return room;
    }

    private static LiveIMFragment chat(LiveRoomActivity room) {
        ViewPager pager = room.findViewById(R.id.view_pager);
        // The chat fragment is the pager's first page, as the first test asserts; its talkAdapter
        // and imInputView are read directly.
        return (LiveIMFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static List<String> lines(LiveRoomActivity room) {
        List<String> out = new ArrayList<>();
        // Texts come in the adapter's order, so contains checks work on the whole chat history,
        // gifts and notices included.
        for (TalkMessage message : chat(room).talkAdapter.getData()) {
            out.add(message.getText());
        }
        return out;
    }

    private static TalkMessage line(LiveRoomActivity room, String text) {
        // get() throws when no message has exactly this text, so callers use it only after waiting
        // for the line.
        return chat(room).talkAdapter.getData().stream().filter(m -> text.equals(m.getText())).findFirst().get();
    }

    /** The danmakus on screen, after letting the overlay's frames run a little. */
    private static List<String> danmaku(LiveRoomActivity room) {
        // Moves the main looper's clock 100 ms on so the overlay can draw frames. Only danmakus
        // visible at that moment are listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        IDanmakuView view = room.findViewById(R.id.alivc_player_danmaku);
        List<String> out = new ArrayList<>();
        for (BaseDanmaku item : view.getCurrentVisibleDanmakus().getCollection()) {
            // String.valueOf turns a null text into "null" rather than throwing.
            out.add(String.valueOf(item.text));
        }
        return out;
    }

    @Test
    public void openingARoomFromTheLiveTabShowsItsInfoViewersWithChatRankAndRecommendTabs() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        // Bottom navigation item 4 is the live tab the room is opened from.
        main.getNbBottomNavigation().getBnve().getItemView(4).performClick();
        AppRun.waitFor(() -> find(main.findViewById(R.id.vp_page), "王老师A股实战直播间") != null);
        clickRow(main.findViewById(R.id.vp_page), "王老师A股实战直播间");
        LiveRoomActivity room = (LiveRoomActivity) AppRun.next(main);
        // A viewer count of 1 means this app is the only one in the room.
        AppRun.waitFor(() -> "1".equals(((TextView) room.findViewById(R.id.alivc_live_people)).getText().toString()));
        List<String> shown = AppRun.texts(room);
        assertTrue(shown.toString(), shown.containsAll(List.of("主播休息中", "今晚八点：大盘复盘与明日策略",
                "房间号: 20001", "聊天", "排行", "推荐")));
        ViewPager pager = room.findViewById(R.id.view_pager);
        androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof LiveIMFragment);
        assertTrue(tabs.getItem(1) instanceof LiveRankFragment);
        assertTrue(tabs.getItem(2) instanceof LiveRecommendFragment);
        // The backend records each request with its path under tio_path, and the room must have
        // asked for the info of room 20001.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/room/roomInfo".equals(c.get("tio_path")) && "20001".equals(c.get("roomId"))));
    }

    @Test
    public void aChatLineGoesToTheRoomAndLinesFromOthersShowInTheListAndAsDanmakuWhichToggles() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20002");
        // A second account joins the same room as a viewer. It receives the test user's line and
        // sends a line back.
        LiveRun.Peer other = LiveRun.Peer.viewer(run, "13900000002", "teach123", "20002");
        View input = chat(room).imInputView;
        ((EditText) input.findViewById(R.id.et_input)).setText("大家好");
        input.findViewById(R.id.tv_sendMsg).performClick();
        AppRun.waitFor(() -> other.last(GroupNotifBody.class) != null);
        assertEquals("大家好", other.last(GroupNotifBody.class).msg.get(0).c);
        assertEquals("测试用户", other.last(GroupNotifBody.class).msg.get(0).f.n);

        other.client.sendDanmu("欢迎新朋友", "20002");
        AppRun.waitFor(() -> lines(room).contains("欢迎新朋友"));
        assertTrue(lines(room).contains("大家好"));
        // the viewer's own line stands on the right, the other's on the left
        assertEquals(TalkMessage.Type.userRight, line(room, "大家好").type);
        // The type decides the side: the sender's own line is userRight and another user's line is
        // userLeft.
        assertEquals(TalkMessage.Type.userLeft, line(room, "欢迎新朋友").type);
        AppRun.waitFor(() -> danmaku(room).contains("欢迎新朋友"));

        // The danmu button toggles the overlay: the first click hides it and the second shows it
        // again.
        room.findViewById(R.id.alivc_live_danmu).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.alivc_player_danmaku).getVisibility());
        room.findViewById(R.id.alivc_live_danmu).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.alivc_player_danmaku).getVisibility());
    }

    private static RecyclerView.ViewHolder giftCell(GiftDialog panel, int position) {
        RecyclerView gifts = panel.findViewById(R.id.rv_gift);
        // The panel's list must hold all five gifts and have a view holder at the position before
        // it is tapped. Position 3 costs 500 and position 4 costs more than the 1000 balance.
        AppRun.waitFor(() -> gifts.getAdapter().getItemCount() == 5 && gifts.findViewHolderForAdapterPosition(position) != null);
        return gifts.findViewHolderForAdapterPosition(position);
    }

    /** Opens the gift panel from the chat input and sends the gift at a position of its list. */
    private static void sendGift(LiveRoomActivity room, int position) {
        View input = chat(room).imInputView;
        input.findViewById(R.id.iv_gift).performClick();
        // The dialog is taken from the input view only after the gift icon's click, since that
        // click shows it.
        GiftDialog panel = chat(room).imInputView.getGiftDialog();
        giftCell(panel, position).itemView.performClick();
        panel.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aGiftFromThePanelCostsItsPriceAndShowsInTheChatAsAComboAndAsABigGiftBanner() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20002");
        chat(room).imInputView.findViewById(R.id.iv_gift).performClick();
        GiftDialog panel = chat(room).imInputView.getGiftDialog();
        AppRun.waitFor(() -> AppRun.texts(panel.getWindow().getDecorView()).contains("牛币：1000"));
        assertTrue(AppRun.texts(giftCell(panel, 3).itemView).containsAll(List.of("牛气冲天", "500牛币")));
        panel.dismiss();

        List<String> banners = new ArrayList<>();
        // Each banner's texts are copied as soon as it is added to giftLayout, so a banner already
        // removed by the time of the wait below still counts.
        chat(room).giftLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                banners.addAll(AppRun.texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        sendGift(room, 3);
        AppRun.waitFor(() -> AppRun.texts(room.findViewById(R.id.rewardLayout)).contains("x1"));
        // 1000 coins less 500 for 牛气冲天 leaves 500.
        assertEquals(500, run.backend.users.get("13800000001").get("coin").getAsInt());
        assertTrue(AppRun.texts(room.findViewById(R.id.rewardLayout)).containsAll(List.of("测试用户", "牛气冲天")));
        assertTrue(chat(room).talkAdapter.getData().stream().anyMatch(m -> m.type == TalkMessage.Type.gift));
        AppRun.waitFor(() -> banners.toString().contains("测试用户在李老师房间送出牛气冲天x1"));

        // Two sends of the gift at position 0 in a row make a combo shown as x2. At 1 coin each,
        // 500 becomes 498.
        sendGift(room, 0);
        sendGift(room, 0);
        AppRun.waitFor(() -> AppRun.texts(room.findViewById(R.id.rewardLayout)).contains("x2"));
        assertEquals(498, run.backend.users.get("13800000001").get("coin").getAsInt());
    }

    @Test
    public void aGiftOfTheEightStyledKindsShowsAsItsStyledDanmaku() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20002");
        sendGift(room, 3);
        AppRun.waitFor(() -> danmaku(room).stream().anyMatch(text -> text.contains("测试用户") && text.contains("送出 牛气冲天")));
    }

    @Test
    public void aGiftFromANewAccountShowsInItsGiftRecordsAndInThatRoomsRanking() throws Exception {
        LoginRegisterModel account = new LoginRegisterModel();
        // toBlocking().first() waits for the first result of each request, so the SMS code exists
        // before registering and the account exists before login.
        account.sendSmsCode(run.app, "13700000024", "register").toBlocking().first();
        account.smsRegister(run.app, "新观众", "13700000024", run.backend.smsCodes.get("13700000024"), "pass24", null).toBlocking().first();
        run.login("13700000024", "pass24");
        run.backend.users.get("13700000024").addProperty("coin", 10); // a recharge, which the billing stand-ins never pay
        sendGift(open("20002"), 0);
        // The new account's 10 coins drop to 9 after one gift at position 0 (鲜花, contribution 1).
        AppRun.waitFor(() -> run.backend.users.get("13700000024").get("coin").getAsInt() == 9);

        // The room is opened again so its rank tab loads after the gift was counted.
        LiveRoomActivity again = open("20002");
        tap(again.findViewById(R.id.sliding_tab), "排行");
        View rank = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter()).getItem(1).requireView();
        AppRun.waitFor(() -> AppRun.texts(rank).containsAll(List.of("No.1", "新观众", "贡献 1")));
        Activity gifts = AppRun.start(new Intent(run.app, GiftRecordActivity.class));
        AppRun.waitFor(() -> AppRun.texts(gifts).containsAll(List.of("李老师", "鲜花", "x 1")));
    }

    @Test
    public void aGiftDearerThanTheCoinsLeftOpensTheRechargeDialogThenRecharge() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20002");
        // The gift at position 4 costs more than the balance, so the recharge dialog opens and the
        // balance stays at 1000.
        sendGift(room, 4);
        AppRun.waitFor(() -> AppRun.dialog() instanceof CoinRechargeDialog);
        assertEquals(1000, run.backend.users.get("13800000001").get("coin").getAsInt());
        AppRun.dialog().findViewById(R.id.tvRecharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roomEventsOverImShowInTheRoom() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20001");
        LiveRun.Peer teacher = LiveRun.Peer.lecturer(run, "13900000002", "teach123", "20001");
        // The lecturer's entry shows as a welcome message naming 王老师, and the viewer count becomes
        // 2.
        AppRun.waitFor(() -> chat(room).talkAdapter.getData().stream().anyMatch(m -> m.type == TalkMessage.Type.welcome
                && "王老师".equals(((QuickEntryType) m.content).nick)));
        assertTrue(AppRun.texts(room).contains("2"));

        teacher.goLive();
        AppRun.waitFor(() -> lines(room).contains("讲师 王老师 开播了"));
        AppRun.waitFor(() -> room.findViewById(R.id.et_input).isEnabled());

        // The lecturer's connection sends the raw packet, and the room must show the ban of 测试用户
        // as a chat line.
        BanTalkOperationReqBody ban = new BanTalkOperationReqBody();
        ban.o = "1";
        ban.d = "600";
        ban.u = "10001";
        ban.g = "20001";
        teacher.client.getConnection().send(PacketCodec.pack(Command.BAN_TALK_OPERATION_REQ, ban));
        AppRun.waitFor(() -> lines(room).contains("测试用户 已被禁言10分钟"));

        RoomManagerOperationReqBody manager = new RoomManagerOperationReqBody();
        manager.o = "1";
        manager.u = "10001";
        manager.g = "20001";
        teacher.client.getConnection().send(PacketCodec.pack(Command.ROOM_MANAGER_OPERATION_REQ, manager));
        AppRun.waitFor(() -> lines(room).contains("测试用户 被聘请为房管"));

        teacher.client.sendDanmu("这条说错了", "20001");
        AppRun.waitFor(() -> lines(room).contains("这条说错了"));
        // The newest message has the largest id. withdraw returns true when the IM server retracts
        // it, and the line must then leave the chat.
        long id = chat(room).talkAdapter.getData().stream().mapToLong(TalkMessage::getMsgId).max().getAsLong();
        assertTrue(im.withdraw("20001", id));
        AppRun.waitFor(() -> !lines(room).contains("这条说错了"));

        // The number of /guess/info requests is saved first, so a later rise shows the room
        // fetched the guess again after the bet packet.
        long guessCalls = calls("/guess/info");
        GuessBetReqBody bet = new GuessBetReqBody();
        bet.gtid = "7001";
        bet.opid = "7101";
        bet.coin = "50";
        bet.tid = "20001";
        bet.uid = "20001";
        teacher.client.getConnection().send(PacketCodec.pack(Command.GUESS_BET_REQ, bet));
        AppRun.waitFor(() -> calls("/guess/info") > guessCalls);

        // After the live stops, the recording must be the single entry of the replay list and be
        // playing.
        teacher.client.requestStopLive();
        // the live's recording is listed in the room's replays and played
        RecyclerView replays = room.findViewById(R.id.recordVideoList).findViewById(R.id.rv_list);
        AliyunPlayerView player = room.findViewById(R.id.playerView);
        AppRun.waitFor(() -> replays.getAdapter().getItemCount() == 1 && player.getPlayState() == PlayState.Playing);
        teacher.leave();
        // Once the lecturer leaves, the viewer count shown in the room falls back to 1.
        AppRun.waitFor(() -> chat(room).talkAdapter.getData().size() > 0 && AppRun.texts(room).contains("1"));
    }

    @Test
    public void aGuessInTheRoomTakesABetOfTenOrMoreWithinTheBalanceThenShowsItsResultAndItsRules() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20001");
        View entry = room.findViewById(R.id.iv_guessEntry);
        AppRun.waitFor(() -> entry.isShown());
        entry.performClick();
        tap(dialog(room, "GuessContentDialog"), "收红");
        View join = dialog(room, "GuessJoinDialog");
        EditText stake = join.findViewById(R.id.etNum);
        // The balance is read before betting so the limits can be set from it. 5 is below the
        // minimum of 10, balance + 1 is more than is held, and only 20 is accepted and deducted.
        long balance = LiveEndpoints.userById(run.backend, "10001").get("ball").getAsLong();
        stake.setText("5");
        tap(join, "确定");
        waitForToast("牛丸不能少于10个");
        AppRun.idle(); // lets Butter Knife's click debounce go
        stake.setText(String.valueOf(balance + 1));
        tap(join, "确定");
        waitForToast("可用牛丸不足");
        AppRun.idle();
        stake.setText("20");
        tap(join, "确定");
        AppRun.waitFor(() -> LiveEndpoints.userById(run.backend, "10001").get("ball").getAsLong() == balance - 20);

        // the lecturer settles it: 收红 (rate 1.5) wins, the room shows the user's result
        assertTrue(im.settleGuess("20001", 7001, 7101));
        View result = dialog(room, "GuessResultDialog");
        assertTrue(AppRun.texts(result).containsAll(List.of("胜利方: 收红", "赔率: 1.5", "净收益: +10牛丸")));
        assertEquals(balance + 10, LiveEndpoints.userById(run.backend, "10001").get("ball").getAsLong());

        tap(dialog(room, "GuessContentDialog"), "竞猜规则");
        Intent rules = shadowOf(room).getNextStartedActivity();
        assertTrue(((WebViewH5Bean) rules.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/h5/active/guessing.html"));
    }

    @Test
    public void aStakeInTheRoomShowsInTheGuessRecords() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20001");
        View entry = room.findViewById(R.id.iv_guessEntry);
        AppRun.waitFor(entry::isShown);
        entry.performClick();
        tap(dialog(room, "GuessContentDialog"), "收绿");
        View join = dialog(room, "GuessJoinDialog");
        ((EditText) join.findViewById(R.id.etNum)).setText("10");
        tap(join, "确定");
        // Exactly one bet request must reach the IM server before the records screen is opened.
        AppRun.waitFor(() -> im.count(ImServer.GUESS_BET_REQ) == 1);
        // 我的竞猜 opens on 参与记录
        Activity guesses = AppRun.start(new Intent(run.app, GuessActivity.class));
        AppRun.waitFor(() -> AppRun.texts(guesses).contains("收绿  10牛丸"));
    }

    /**
     * Counts the backend requests with this path over the whole test so far.
     */
    private long calls(String path) {
        return run.backend.calls().stream().filter(c -> path.equals(c.get("tio_path"))).count();
    }

    @Test
    public void followingTheLecturerIsKeptAndSharingTheRoomReportsSuccess() throws Exception {
        run.login("13800000001", "nbyb123");
        LiveRoomActivity room = open("20001");
        // The room's follow-state request and the answers still arriving settle first. The test
        // then toggles from whatever state the backend reports, so it passes whether or not the
        // lecturer starts followed.
        AppRun.waitFor(() -> calls("/attention/attenFlag") == 1);
        settle();
        boolean followed = "已关注".equals(followText(room));
        room.findViewById(R.id.followContainer).performClick();
        AppRun.waitFor(() -> followText(room).equals(followed ? "关注" : "已关注"));
        // The follow request must name lecturer 20001, with followValue 3 when unfollowing and 1
        // when following.
        assertTrue(run.backend.calls().stream().anyMatch(c -> "/attention/attentionOperator".equals(c.get("tio_path"))
                && "20001".equals(c.get("teacherUid")) && (followed ? "3" : "1").equals(c.get("followValue"))));
        // A second room for the same lecturer must show the toggled state, so the change is kept
        // by the backend.
        LiveRoomActivity again = open("20001");
        AppRun.waitFor(() -> followText(again).equals(followed ? "关注" : "已关注"));

        again.findViewById(R.id.alivc_live_share).performClick();
        // The first item of the share dialog is chosen, and a success toast is expected.
        shadowOf((android.app.AlertDialog) AppRun.dialog()).clickOnItem(0);
        AppRun.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets answers under way arrive. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms sleep, about half a second of real time, each followed by running
        // the main looper, so answers from other threads can post their results and have them run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            AppRun.idle();
        }
    }

    private static String followText(LiveRoomActivity room) {
        return ((TextView) room.findViewById(R.id.followTxt)).getText().toString();
    }

    @Test
    public void aLiveRoomPlaysTheStreamInTheChosenQualityAndFullScreenInLandscape() throws Exception {
        // The lecturer goes live before the room opens, so the room plays a stream and starts in
        // 超清.
        LiveRun.Peer.lecturer(run, "13900000002", "teach123", "20001").goLive();
        LiveRoomActivity room = open("20001");
        AliyunPlayerView player = room.findViewById(R.id.playerView);
        AppRun.waitFor(() -> player.getPlayState() == PlayState.Playing);
        TextView quality = room.findViewById(R.id.alivc_live_quality);
        assertEquals("超清", quality.getText().toString());
        quality.performClick();
        // the quality popup (VideoQualityPop) lists the stream's qualities
        RecyclerView qualities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        // The popup's list is measured and laid out by hand in a 300 by 600 area, so a view holder
        // exists at position 1 to read and tap.
        qualities.measure(0, 0);
        qualities.layout(0, 0, 300, 600);
        TextView second = qualities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_quality);
        assertEquals("标清", second.getText().toString());
        second.performClick();
        AppRun.waitFor(() -> "标清".equals(quality.getText().toString()) && player.getPlayState() == PlayState.Playing);

        room.findViewById(R.id.alivc_live_screenmode).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.getRequestedOrientation());
        // the phone turns: the player takes the whole screen and its bar gets the send button
        RuntimeEnvironment.setQualifiers("+land");
        room.onConfigurationChanged(room.getResources().getConfiguration());
        assertTrue(player.isFullScreen());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertEquals(View.VISIBLE, room.findViewById(R.id.alivc_live_send).getVisibility());
        // back leaves full screen first
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        assertFalse(room.isFinishing());
    }

    @Test
    public void anOfflineRoomPlaysItsReplaysAndATappedReplayIsPlayed() throws Exception {
        // Room 20002 is offline, so the player plays replays instead of a live stream.
        LiveRoomActivity room = open("20002");
        AliyunPlayerView player = room.findViewById(R.id.playerView);
        AppRun.waitFor(() -> player.getPlayState() == PlayState.Playing);
        // the replay list shows on the chat tab
        tap(room.findViewById(R.id.sliding_tab), "聊天");
        room.findViewById(R.id.tv_open).performClick();
        RecyclerView replays = room.findViewById(R.id.recordVideoList).findViewById(R.id.rv_list);
        AppRun.waitFor(() -> replays.findViewHolderForAdapterPosition(1) != null);
        assertTrue(AppRun.texts(replays).containsAll(List.of("12月14日 原油夜盘", "黄金趋势讲解")));
        replays.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After tapping the second replay, only that row is selected and the player is still
        // playing.
        AppRun.waitFor(() -> replays.getChildCount() == 2 && replays.getChildAt(1).isSelected() && !replays.getChildAt(0).isSelected()
                && player.getPlayState() == PlayState.Playing);
    }

    @Test
    public void chatNeedsLoginAndIsClosedOutsideLiveHoursWhereTheRoomSaysSo() throws Exception {
        // Tapping the chat input while logged out starts LoginActivity.
        LiveRoomActivity room = open("20002");
        chat(room).imInputView.findViewById(R.id.et_input).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        // Room 20001 is outside live hours, so its input is disabled and the hint gives the
        // reason.
        LiveRoomActivity closed = open("20001");
        EditText input = chat(closed).imInputView.findViewById(R.id.et_input);
        AppRun.waitFor(() -> !input.isEnabled());
        assertEquals("本房间在非直播时段禁止发言", input.getHint().toString());
    }

    /** Taps the text: the click goes to the nearest view that takes clicks (a tab, a button). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matching text view to the first ancestor with a click listener, such as
        // the tab that holds a label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks the list row showing a text, as a finger on it does. */
    private static void clickRow(View root, String text) {
        View view = find(root, text);
        // Climbs until the parent is the RecyclerView, so the click lands on the row's item view
        // rather than on an inner text.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the given text, or null when none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRankTabListsContributionsByDayWeekAndTotalAndRecommendRowsOpenACourseALiveAndAVideo() throws Exception {
        LiveRoomActivity room = open("20001");
        ViewPager pager = room.findViewById(R.id.view_pager);
        tap(room.findViewById(R.id.sliding_tab), "排行");
        assertEquals(1, pager.getCurrentItem());
        View rank = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).requireView();
        // The rank tab opens on a list showing 120 and 30. Tapping 总贡献榜 switches it to the total
        // list, which shows 2600.
        AppRun.waitFor(() -> AppRun.texts(rank).containsAll(List.of("No.1", "股海老张", "贡献 120", "No.2", "测试用户", "贡献 30")));
        tap(rank, "总贡献榜");
        AppRun.waitFor(() -> AppRun.texts(rank).contains("贡献 2600"));

        tap(room.findViewById(R.id.sliding_tab), "推荐");
        View recommend = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView();
        AppRun.waitFor(() -> find(recommend, "零基础学炒股：从开户到K线") != null && find(recommend, "王老师A股实战直播间") != null);
        clickRow(recommend, "零基础学炒股：从开户到K线");
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(CourseRoomActivity.class.getName(), course.getComponent().getClassName());
        // Each recommend row starts its own screen with its id: a course with 501, a live room
        // with uid 20001 and a video with 1001.
        assertEquals(501, course.getIntExtra("intent_cid", 0));
        clickRow(recommend, "王老师A股实战直播间");
        Intent live = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("20001", live.getStringExtra("uid"));
        AppRun.waitFor(() -> find(recommend, "12月大盘复盘：缩量反弹能否持续") != null);
        clickRow(recommend, "12月大盘复盘：缩量反弹能否持续");
        Intent video = shadowOf(room).getNextStartedActivity();
        assertEquals(VideoRoomActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1001", video.getStringExtra("videoId"));
    }

    @Test
    public void theLecturerAppointsAManagerAndBansAUserFromTheirChatLine() throws Exception {
        // The app is logged in as the lecturer, and a lecturer peer on the same account puts the
        // room live, so the viewer's line can be acted on.
        run.login("13900000002", "teach123");
        LiveRoomActivity room = open("20001");
        LiveRun.Peer viewer = LiveRun.Peer.viewer(run, "13800000001", "nbyb123", "20001");
        LiveRun.Peer.lecturer(run, "13900000002", "teach123", "20001").goLive();
        viewer.client.sendDanmu("老师好", "20001");
        AppRun.waitFor(() -> lines(room).contains("老师好"));
        RecyclerView list = chat(room).getView().findViewById(R.id.rv_talkList);

        // Tapping the viewer's nick in the chat list opens the manager popup for that user.
        find(list, "测试用户").performClick();
        View popup = managerPopup();
        assertTrue(AppRun.texts(popup).containsAll(List.of("测试用户", "任命房管", "禁言")));
        find(popup, "任命房管").performClick();
        AppRun.waitFor(() -> lines(room).contains("测试用户 被聘请为房管"));
        // The viewer's client receives the manager notice, and its o field is "1".
        assertEquals("1", viewer.last(RoomManagerOperationNotifBody.class).o);

        find(list, "测试用户").performClick();
        View again = managerPopup();
        // Once the user is a manager, the popup offers to remove them from that role, alongside
        // the ban.
        assertTrue(AppRun.texts(again).containsAll(List.of("取消房管", "禁言")));
        find(again, "禁言").performClick();
        AppRun.waitFor(() -> lines(room).contains("测试用户 已被禁言10分钟"));
        viewer.client.sendDanmu("为什么禁言我", "20001");
        AppRun.waitFor(() -> viewer.last(MessageWarnBody.class) != null);
        // After the ban, the viewer's next line is answered with a warning instead of reaching the
        // room.
        assertEquals("你已被禁言", viewer.last(MessageWarnBody.class).msg);
    }

    /** The manager popup the last tap opened (BasePopup shows it in a PopupWindow). */
    private static View managerPopup() {
        // The wait requires the latest popup to be showing and to contain the nick. Otherwise an
        // earlier popup that is still the latest could be returned.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "测试用户") != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
