/*
 * Chat tab of the live room. initData finds the views and sets up the list, input, guessing view
 * and activity listener, in that order. onResume asks the presenter for guesses and, when logged
 * in, the balance; the presenter's replies feed the guessing view. Clicking a nickname runs two
 * stat queries in sequence before a manager popup opens. Chat, gifts, bets and manager actions all
 * go out through the IM client, and each send first checks that the client is connected, showing a
 * toast otherwise.
 */
package com.nb350.nbyb.v150.live_room.talk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.imclient.bean.base.Command;
import com.nb350.imclient.bean.body.BanTalkOperationReqBody;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.GuessBetReqBody;
import com.nb350.imclient.bean.body.RoomManagerOperationReqBody;
import com.nb350.imclient.client.ImClient;
import com.nb350.imclient.codec.PacketCodec;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.home.GiftListBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.video.nmvideo_tAlbum;
import com.nb350.nbyb.contract.LiveContract;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.mvp.model.LiveTalkModel;
import com.nb350.nbyb.mvp.presenter.LiveTalkPresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.live_room.talk.adapter.TalkListAdapter;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.GuessingView;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.join.GuessJoinCallback;
import com.nb350.nbyb.v150.live_room.talk.model.SystemMsg;
import com.nb350.nbyb.v150.live_room.talk.model.TalkMessage;
import com.nb350.nbyb.widget.dialog.GiftDialog;
import com.nb350.nbyb.widget.popup.RoomManagerPopup;
import com.nb350.nbyb.widget.popup.TeacherManagerPopup;
import com.nb350.nbyb.widget.superGift.GiftLayout;

import java.util.List;

/**
 * 直播间的聊天页: 聊天列表、输入框(表情、礼物、充值、分享)、竞猜入口和大礼物横幅。IM 消息由
 * LiveTalkHandler 写到这里；发言、送礼和竞猜下注通过 LiveRoomActivity 的 ImClient 发出。
 */
public class LiveIMFragment extends MvpFragment<LiveTalkPresenter, LiveTalkModel> implements LiveContract.View2 {

    /**
     * The argument key written by newInstance and read back in initData.
     */
    private static final String KEY_ANCHOR_UID = "anchorUid";

    /**
     * These fields are assigned in initData, so they are null until the view has been made.
     */
    public TalkListAdapter talkAdapter;
    public TextView tv_newMsgTip;
    public String anchorUid;
    public GuessingView guessingView;
    public GiftLayout giftLayout;
    public ImInputView imInputView;

    private RecyclerView rvTalkList;
    /**
     * Null until setImClient is called.
     */
    private ImClient imClient;

    /**
     * 禁言时长，秒
     */
    private static final int BAN_SECONDS = 10 * 60;
    // 点了昵称的用户，和先查到的自己在房间的身份
    private String targetUserId;
    /**
     * Null means the next stat reply is the caller's own; non-null means it is the clicked user's.
     */
    private GetUserStatOfRoomBean ownStat;

    /**
     * The uid goes into the arguments, so it is read back in initData rather than held in a field.
     */
    public static LiveIMFragment newInstance(String anchorUid) {
        LiveIMFragment fragment = new LiveIMFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The room's IM client, used to send chat, gifts and guess bets.
     */
    public void setImClient(ImClient imClient) {
        this.imClient = imClient;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveroom_talk_fragment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        anchorUid = bundle != null ? bundle.getString(KEY_ANCHOR_UID) : null;

        // requireView throws if there is no view yet, so initData must run after the view is
        // created.
        View root = requireView();
        rvTalkList = root.findViewById(R.id.rv_talkList);
        tv_newMsgTip = root.findViewById(R.id.tv_newMsgTip);
        guessingView = root.findViewById(R.id.guessingView);
        giftLayout = root.findViewById(R.id.giftLayout);
        imInputView = root.findViewById(R.id.imInputView);

        setupTalkList();
        setupInput();
        setupGuessing();
        bindRoomListener();

        imInputView.loadRoomInfo(anchorUid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // anchorUid is null when the fragment was made without arguments, and then no guess query
        // is sent.
        if (anchorUid != null) {
            presenter.queryGuessInfo(anchorUid);
        }
        if (UserCache.getLoginBean() != null) {
            presenter.refreshBalance();
        }
    }

    @Override
    public void onDestroy() {
        // imInputView is null if initData never ran.
        if (imInputView != null) {
            imInputView.release();
        }
        super.onDestroy();
    }

    /**
     * 添加一条消息。toDanmu 为 true 时消息文字同时作为弹幕显示在播放器上。
     */
    public void addMessage(TalkMessage message, boolean toDanmu) {
        // talkAdapter is created in initData, so messages that arrive before the view exists are
        // dropped.
        if (message == null || talkAdapter == null) {
            return;
        }
        talkAdapter.addMessage(message);
        // Auto-scroll only when the list was at the bottom; otherwise the tip tells the user there
        // are new lines.
        if (talkAdapter.isAtBottom()) {
            scrollToBottom();
        } else if (tv_newMsgTip != null) {
            tv_newMsgTip.setVisibility(View.VISIBLE);
        }
        // The danmu goes out only when the host is a LiveRoomActivity and the message has text.
        if (toDanmu && getActivity() instanceof LiveRoomActivity) {
            String text = message.getText();
            if (!TextUtils.isEmpty(text)) {
                ((LiveRoomActivity) getActivity()).sendDanmu(text);
            }
        }
    }

    private void setupTalkList() {
        rvTalkList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        talkAdapter = new TalkListAdapter();
        rvTalkList.setAdapter(talkAdapter);
        // The at-bottom flag changes only when scrolling comes to rest.
        rvTalkList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false when nothing lies below, which counts as at
                    // the bottom.
                    boolean atBottom = !recyclerView.canScrollVertically(1);
                    talkAdapter.setAtBottom(atBottom);
                    if (atBottom) {
                        tv_newMsgTip.setVisibility(View.GONE);
                    }
                }
            }
        });
        // 讲师或房管点昵称: 先查自己在房间的身份，再查对方的，然后弹出管理框
        talkAdapter.setOnUserClickListener(new TalkListAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(String uid) {
                LoginBean loginBean = UserCache.getLoginBean();
                // Logged-out users and clicks on one's own name do nothing.
                if (loginBean == null || loginBean.userinfo == null || uid.equals(loginBean.userinfo.id)) {
                    return;
                }
                // Both fields are reset before the query, so the first reply is always taken as
                // the caller's own stat.
                targetUserId = uid;
                ownStat = null;
                presenter.queryUserStat(loginBean.userinfo.id, anchorUid);
            }
        });
        // The tip starts hidden and shows only once a message arrives while scrolled up.
        tv_newMsgTip.setVisibility(View.GONE);
        tv_newMsgTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set directly so the following messages auto-scroll again.
                talkAdapter.setAtBottom(true);
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        // Guards an empty list, where the last index would be -1.
        if (rvTalkList != null && talkAdapter != null && talkAdapter.getItemCount() > 0) {
            rvTalkList.scrollToPosition(talkAdapter.getItemCount() - 1);
        }
        if (tv_newMsgTip != null) {
            tv_newMsgTip.setVisibility(View.GONE);
        }
    }

    private void setupInput() {
        imInputView.setOnKeyboardListener(new ImInputView.KeyboardListener() {
            @Override
            public void onInputSubmit(EditText etInput) {
                // Trimmed, so whitespace-only input is not sent.
                String text = etInput.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (imClient == null || !imClient.isConnected()) {
                    ToastUtils.show("聊天服务器连接中，请稍后再试");
                    return;
                }
                // The input is cleared only after a send; when not connected the text stays so the
                // user can retry.
                imClient.sendDanmu(text, anchorUid);
                etInput.setText("");
            }
        });
        imInputView.getGiftDialog().setGiftSendListener(new GiftDialog.GiftSendListener() {
            @Override
            public void onSendGift(GiftListBean gift) {
                sendGift(gift.id);
            }
        });
    }

    private void sendGift(String giftId) {
        if (imClient == null || !imClient.isConnected()) {
            ToastUtils.show("聊天服务器连接中，请稍后再试");
            return;
        }
        // One send per tap. The body carries the gift id, the string "1", the anchor uid in two
        // fields and an empty string.
        GiftReqBody body = new GiftReqBody();
        body.c = "";
        body.f = giftId;
        body.n = "1";
        body.g = anchorUid;
        body.t = anchorUid;
        imClient.sendGift(body);
    }

    private void setupGuessing() {
        guessingView.setGuessJoinCallback(new GuessJoinCallback() {
            @Override
            public void onJoin(int contentId, int optionId, int guessId, long coin) {
                LoginBean loginBean = UserCache.getLoginBean();
                // Logged-out users are sent to the login screen instead of betting.
                if (loginBean == null) {
                    navigateTo(LoginActivity.class, false);
                    return;
                }
                // The bet is packed and written to the connection directly, so the connection must
                // exist as well as the client.
                if (imClient == null || !imClient.isConnected() || imClient.getConnection() == null) {
                    ToastUtils.show("聊天服务器连接中，请稍后再试");
                    return;
                }
                GuessBetReqBody body = new GuessBetReqBody();
                // The ints and the coin amount are sent as decimal strings, for example a guess id
                // of 42 becomes "42".
                body.gtid = guessId + "";
                body.opid = optionId + "";
                body.coin = coin + "";
                body.tid = anchorUid;
                body.uid = loginBean.userinfo.id;
                // The reply arrives in LiveTalkHandler.onGuessBetResp.
                imClient.getConnection().send(PacketCodec.pack(Command.GUESS_BET_REQ, body));
            }
        });
    }

    /**
     * The player's input button opens the gift panel; the welcome line is added once the IM
     * client starts connecting.
     */
    private void bindRoomListener() {
        // The listener is attached only when the host is a LiveRoomActivity.
        if (!(getActivity() instanceof LiveRoomActivity)) {
            return;
        }
        ((LiveRoomActivity) getActivity()).addListener(new LiveRoomActivity.ChatListener() {
            @Override
            public void onControlClick() {
                if (imInputView != null && imInputView.getGiftDialog() != null) {
                    imInputView.getGiftDialog().show();
                }
            }

            @Override
            public void onConnected() {
                // The welcome line is added on every onConnected call and never sent as danmu.
                SystemMsg welcome = new SystemMsg(null, true,
                        "系统：欢迎来到直播间。平台提倡健康的直播环境，对直播内容24小时巡查。任何传播违法、违规、低俗等不良信息时将被封号。");
                addMessage(new TalkMessage(TalkMessage.Type.system, welcome), false);
            }
        });
    }

    /**
     * The lecturer of the room takes no part in its guesses.
     */
    private boolean isAnchor() {
        LoginBean loginBean = UserCache.getLoginBean();
        // True only when logged in and the user's id equals the room's anchor uid.
        return loginBean != null && loginBean.userinfo != null && anchorUid != null
                && anchorUid.equals(loginBean.userinfo.id);
    }

    @Override
    public void onGuessListLoaded(NbybHttpResponse<List<GuessInfoBean>> response) {
        // A failed reply, or a lecturer viewing the room, leaves the guessing view unchanged.
        if (response.ok && guessingView != null && !isAnchor()) {
            guessingView.setGuessList(response.data);
        }
    }

    @Override
    public void onGuessResultsLoaded(NbybHttpResponse<List<GuessUserResultBean>> response) {
        if (response.ok && guessingView != null) {
            guessingView.showResults(response.data);
        }
    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {
        // Each step of the nested coin field is null-checked before use.
        if (response.ok && response.data != null && response.data.userinfo != null && guessingView != null) {
            guessingView.setCoin(response.data.userinfo.freecoin);
        }
    }

    @Override
    public void onGiftListLoaded(NbybHttpResponse<List<GiftListBean>> response) {
    }

    @Override
    public void onCallbizInfoLoaded(NbybHttpResponse<CallbizInfoBean> response) {
    }

    @Override
    public void onAlbumLoaded(NbybHttpResponse<nmvideo_tAlbum> response) {
    }

    @Override
    public void onImServerLoaded(NbybHttpResponse<ImServerBean> response) {
    }

    @Override
    public void onDictChildrenLoaded(NbybHttpResponse<List<dict_child>> response) {
    }

    @Override
    public void onUserStatOfRoomLoaded(NbybHttpResponse<GetUserStatOfRoomBean> response) {
        // A failed reply ignores the click, and the next nickname click starts over.
        if (!response.ok || response.data == null || targetUserId == null) {
            return;
        }
        // The second query is sent only after the first reply arrives, so the two replies cannot
        // arrive in the wrong order.
        if (ownStat == null) {
            ownStat = response.data;
            presenter.queryUserStat(targetUserId, anchorUid);
            return;
        }
        // The second reply is the clicked user's stat, compared against the caller's own joinType.
        showManagerPopup(ownStat.joinType, response.data);
    }

    /**
     * joinType: 3 讲师, 1 房管, 2 观众。讲师可任命/取消房管和禁言，房管可禁言观众。
     */
    private void showManagerPopup(int ownJoinType, final GetUserStatOfRoomBean target) {
        // The target's uid is turned into the string form that the request bodies use.
        final String uid = String.valueOf(target.uid);
        // A lecturer may act on anyone except another lecturer.
        if (ownJoinType == 3 && target.joinType != 3) {
            TeacherManagerPopup popup = new TeacherManagerPopup(getActivity());
            // The first argument is true when the target is already a room manager.
            popup.bind(target.joinType == 1, target.gagFlag, target);
            popup.setListener(new TeacherManagerPopup.OnManagerActionListener() {
                @Override
                public void onManagerAction(TeacherManagerPopup.ManagerAction action) {
                    switch (action) {
                        case GiveRoomManager:
                        case CancelRoomManager:
                            RoomManagerOperationReqBody body = new RoomManagerOperationReqBody();
                            // Give sends "1" and cancel sends "2".
                            body.o = action == TeacherManagerPopup.ManagerAction.GiveRoomManager ? "1" : "2";
                            body.u = uid;
                            body.g = anchorUid;
                            send(Command.ROOM_MANAGER_OPERATION_REQ, body);
                            break;
                        default:
                            // The default branch covers the remaining actions: BanTalk bans, and
                            // any other action lifts the ban.
                            banTalk(uid, action == TeacherManagerPopup.ManagerAction.BanTalk);
                            break;
                    }
                }
            });
            popup.showPopupWindow();
        } else if (ownJoinType == 1 && target.joinType == 2) {
            RoomManagerPopup popup = new RoomManagerPopup(getActivity());
            popup.bind(target.gagFlag, target);
            popup.setListener(new RoomManagerPopup.OnBanSpeakListener() {
                @Override
                public void onBanSpeakChanged(boolean isBan) {
                    banTalk(uid, isBan);
                }
            });
            popup.showPopupWindow();
        }
    }

    private void banTalk(String uid, boolean ban) {
        BanTalkOperationReqBody body = new BanTalkOperationReqBody();
        // A ban sends "1" with "600" seconds; lifting sends "2" with "0".
        body.o = ban ? "1" : "2";
        body.d = ban ? String.valueOf(BAN_SECONDS) : "0";
        body.u = uid;
        body.g = anchorUid;
        send(Command.BAN_TALK_OPERATION_REQ, body);
    }

    /**
     * 禁言、房管操作的回复和通知由 LiveTalkHandler 显示
     */
    private void send(byte type, Object body) {
        if (imClient == null || !imClient.isConnected() || imClient.getConnection() == null) {
            ToastUtils.show("聊天服务器连接中，请稍后再试");
            return;
        }
        // PacketCodec.pack encodes the command type and the body into one packet for the
        // connection.
        imClient.getConnection().send(PacketCodec.pack(type, body));
    }
}
