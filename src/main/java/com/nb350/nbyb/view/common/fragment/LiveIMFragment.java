/*
 * Runs the chat panel of a live room: the host card, the message list with auto-scroll and a
 * new-message tip, the input bar with emoji and gift panels, the guess entry, and in-chat
 * moderation, all sending through one ImClient. initData builds the views and listeners in a fixed
 * order, then asks the presenter for guess data. Presenter results come back through the
 * LiveIMView callbacks, which fill dialogs, open the IM connection or pick a moderation dialog.
 * The host activity is cast to PcLiveRoomActivity in several places for its TTS player, guess
 * view, share presenter and player callbacks, so the fragment only works inside that activity.
 */
package com.nb350.nbyb.view.common.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.app.ApiConfig;
import com.nb350.nbyb.app.AppContext;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.model.home.bean.GiftListBean;
import com.nb350.nbyb.model.live.bean.GetUserStatOfRoomBean;
import com.nb350.nbyb.model.live.bean.GuessInfoBean;
import com.nb350.nbyb.model.live.bean.GuessUserResultBean;
import com.nb350.nbyb.model.live.bean.ImServerBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.live.logic.LiveIMModelLogic;
import com.nb350.nbyb.model.user.bean.DictChildBean;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.mvp.live.contract.LiveIMModelContract;
import com.nb350.nbyb.mvp.live.presenter.LiveIMPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.presenter.room.RoomPresenter;
import com.nb350.nbyb.util.KeyboardUtil;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.common.activity.live.chat.ChatMessageAdapter;
import com.nb350.nbyb.view.common.activity.live.chat.bean.ChatMessage;
import com.nb350.nbyb.view.common.activity.live.chat.bean.ChatTextContent;
import com.nb350.nbyb.view.common.activity.live.emoji.EmojiAdapter;
import com.nb350.nbyb.view.common.activity.live.im.ImMessageListener;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.user.activity.recharge.RechargeActivity;
import com.nb350.nbyb.view.user.guessAct.GuessActivity;
import com.nb350.nbyb.widget.actGuess.GuessContentView;
import com.nb350.nbyb.widget.actGuess.content.GuessContentListener;
import com.nb350.nbyb.widget.actGuess.join.GuessJoinCallback;
import com.nb350.nbyb.widget.popupwindow.GagMenuDialog;
import com.nb350.nbyb.widget.popupwindow.GagTimeDialog;
import com.nb350.nbyb.widget.popupwindow.gift.GiftPanel;
import com.nb350.nbyb.widget.rxDialog.GiftDialog;
import com.nb350.nbyb.widget.superGift.GiftLayout;
import com.nb350.nbybimclient.body.GiftReqBody;
import com.nb350.nbybimclient.client.ImClient;
import com.zenrovan.tts.TtsPlayer;

import java.util.List;

/**
 * 房间IM
 */
public class LiveIMFragment extends BaseFragment<LiveIMModelLogic, LiveIMPresenter> implements LiveIMModelContract.LiveIMView {

    @BindView(R.id.sdv_lecture_avatar)
    SimpleDraweeView sdvLectureAvatar;
    @BindView(R.id.tv_lecture_nick)
    TextView tvLectureNick;
    @BindView(R.id.tv_lecture_level)
    TextView tvLectureLevel;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_room_follow_number)
    TextView tvRoomFollowNumber;
    @BindView(R.id.iv_lecture_arrow)
    ImageView ivLectureArrow;
    @BindView(R.id.rl_lecture_root)
    RelativeLayout rlLectureRoot;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_sendMsg)
    TextView tvSendMsg;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_inputParent)
    RelativeLayout rlInputParent;
    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_newMsgTip)
    public TextView tv_newMsgTip;
    @BindView(R.id.rl_emojiContainer)
    RelativeLayout rlEmojiContainer;
    @BindView(R.id.emojiRecyclerView)
    RecyclerView emojiRecyclerView;
    @BindView(R.id.giftLayout)
    public GiftLayout giftLayout;

    public ChatMessageAdapter chatAdapter;
    public RoomInfoBean roomInfo;
    /**
     * Room id from the arguments; it is also the IM room name, and it is compared with userId to
     * detect that the viewer is the host.
     */
    public String tid;
    private GuessContentView guessView;
    private String userId;//用户id
    private String targetUserId;//点击的消息用户id
    /**
     * Filled in the first half of the two-step user-stat exchange and read in the second half, so
     * it must be set before a second-phase response arrives.
     */
    private NbybHttpResponse<GetUserStatOfRoomBean> userStatResponse;//缓存自己在房间的状态
    private GiftDialog giftDialog;
    private ImClient imClient;

    private LiveIMFragment self = this;
    /**
     * Taken from the activity's danmuController in initData; only messages added with isAddLeft
     * true are spoken through it.
     */
    private TtsPlayer ttsPlayer;
    //等待userStat返回后处理
    private boolean awaitingUserStat;
    /**
     * stickToBottom decides whether a data change scrolls the list down, and wasAtBottom decides
     * whether the new-message tip appears; both are updated only when scrolling goes idle.
     */
    private boolean stickToBottom = true;
    private boolean wasAtBottom = false;

    /**
     * initData reads the arguments back under these same keys, so a rename here must be matched
     * there; putSerializable requires RoomInfoBean to be Serializable.
     */
    public static LiveIMFragment newInstance(RoomInfoBean roomInfoBean, String tid) {
        LiveIMFragment fragment = new LiveIMFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfoBean", roomInfoBean);
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_im;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // roomInfo and tid must be read first because bindLectureInfo, the gift body and the guess
        // requests all use them.
        roomInfo = (RoomInfoBean) getArguments().getSerializable("roomInfoBean");
        tid = getArguments().getString("tid");
        // userId stays null when nobody is logged in, which later stops requestUserStat from
        // sending a request.
        userId = UserManager.getLoginBean() != null ? UserManager.getLoginBean().userinfo.id : null;
        //初始化ui
        bindLectureInfo();
        // The list and adapter are set up before the IM client exists, so any message delivered
        // later has an adapter to land in.
        setupMessageList();
        setInputToolsVisible(false);
        setupEmojiPanel();
        //初始化各种
        imClient = new ImClient(getActivity(), AppContext.getInstance());
        setupGiftDialog();
        //设置说话者
        ttsPlayer = ((PcLiveRoomActivity) getActivity()).danmuController;
        bindMessageListener();
        setupInputListeners();
        // The field is assigned only after setupGuessView returns; the entry click handler inside
        // it reads guessView, which is set by the time a click can happen.
        guessView = setupGuessView();
        //绑定activity回调
        bindRoomCallbacks();

        presenter.clearGuessRecord("");//清空我的竞猜记录
        //获取直播间竞猜
        presenter.getGuessInfo(tid);
    }

    private void bindRoomCallbacks() {
        PcLiveRoomActivity activity = (PcLiveRoomActivity) getActivity();
        activity.addPlayerListener(new PcLiveRoomActivity.PlayerListener() {
            @Override
            public void onControlBarClick() {
                if (giftDialog != null) {
                    giftDialog.show();
                }
            }

            @Override
            public void sendDanmu(String text) {
                if (imClient != null) {
                    imClient.sendChatMessage(text, tid);
                }
            }

            @Override
            public void sendGift(GiftReqBody body) {
                if (imClient != null) {
                    imClient.sendGift(body);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Login can change while another screen is open, such as the login or recharge pages this
        // fragment launches, so userId and the IM token are refreshed on every resume.
        userId = UserManager.getLoginBean() != null ? UserManager.getLoginBean().userinfo.id : null;

        //获取用户余额
        presenter.getUserCoinInfo();
        //向服务器请求赛车竞猜
        presenter.getRaceGuess(tid);
        String token = UserManager.getLoginBean() != null ? UserManager.getLoginBean().token : null;
        // When logged out, the client keeps whatever token it already has.
        if (token != null) {
            imClient.setToken(token);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // guessView is nulled so any guess callback arriving after destruction skips its work
        // through the null checks.
        imClient.release();
        guessView = null;
    }

    @Override
    public void onError(ApiException error) {
        ToastUtils.show(error.message);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onGuessInfoLoaded(NbybHttpResponse<List<GuessInfoBean>> response) {
        if (response.ok) {
            List<GuessInfoBean> list = response.data;
            // When the viewer is the host, the guess entry is left untouched and stays hidden from
            // setupGuessView.
            if (!(tid.equals(userId))) {//主播不支持竞猜
                if (guessView != null) {
                    if (list != null && list.size() != 0) {
                        guessView.entryView.setVisibility(View.VISIBLE);
                        guessView.contentDialog.setData(list);
                    } else {
                        // An empty or null list closes an open guess dialog as well as hiding the
                        // entry, so a finished guess cannot still be joined.
                        guessView.contentDialog.dismiss();//竞猜数据消失 关闭底部显示dialog
                        guessView.entryView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onGuessUserResultLoaded(NbybHttpResponse<List<GuessUserResultBean>> response) {
        if (response.ok) {
            List<GuessUserResultBean> list = response.data;
            if (list != null && list.size() != 0 && guessView != null) {
                //显示中奖结果
                guessView.resultDialog.setData(list);
                //显示
                guessView.resultDialog.show(getActivity().getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onImServerLoaded(NbybHttpResponse<ImServerBean> response) {
        //连接聊天服务器
        if (response.ok) {
            String ip = response.data.ip;
            int port = response.data.port;
            // A logged-out viewer connects with an empty token; onResume later pushes a real token
            // through setToken after login.
            String token = (UserManager.getLoginBean() != null ? UserManager.getLoginBean().token : "");
            ImMessageListener messageListener = new ImMessageListener(this);
            imClient.init(ip, port, token, tid, messageListener); //房间名就是tid
            imClient.connect();
            //加入房间
            ChatTextContent welContent = new ChatTextContent(null, false,
                    "系统：欢迎来到直播间。星河平台提倡健康的直播环境，对直播内容24小时巡查。任何传播违法、违规、低俗等不良信息时将被封号。");
            ChatMessage welcomeMsg = new ChatMessage(ChatMessage.ChatMessageType.system, welContent);
            // Passing false keeps the welcome notice out of speech; it is only added to the list.
            self.addChatMessage(welcomeMsg, false);
        }
    }

    @Override
    public void onGiftListLoaded(NbybHttpResponse<List<GiftListBean>> response) {
        if (response.ok) {
            List<GiftListBean> list = response.data;
            giftDialog.setGiftList(list);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The orientation is read from the resources rather than from newConfig; any value other
        // than portrait or landscape leaves the dialog as it was.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            giftDialog.setLandscape(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            giftDialog.setLandscape(true);
        }
    }

    @Override
    public void onUserStatLoaded(NbybHttpResponse<GetUserStatOfRoomBean> response) {
        if (response.ok) {
            // awaitingUserStat separates the two responses of one click: true means this reply is
            // about the viewer, false means it is about the clicked user.
            if (awaitingUserStat) {
                //缓存自己的房间状态，再请求点击用户的状态
                if (response.data.joinType != 2) {
                    userStatResponse = response;
                    awaitingUserStat = false;
                    // The second request goes to the same callback; with the flag now false it
                    // reaches the permission branch below.
                    presenter.getUserStatOfRoom(targetUserId, tid);
                }
            } else {

                //根据自己房间角色 分配对方权限
                int personJoin = response.data.joinType;
                boolean gagFlag = response.data.gagFlag;
                int userJoin = userStatResponse.data.joinType;
                if (userJoin == 3) {
                    if (personJoin == 1 || personJoin == 2) {
                        // Example: viewer joinType 3 and target joinType 1 gives isNormal true; a
                        // target of 2 gives false. The menu receives this together with the
                        // target's current gag flag.
                        boolean isNormal = (personJoin == 1);
                        GagMenuDialog gagMenuDialog = new GagMenuDialog(getActivity());
                        gagMenuDialog.setData(isNormal, gagFlag, response.data);
                        gagMenuDialog.setListener(new GagMenuDialog.GagMenuListener() {
                            @Override
                            public void onAction(GagMenuDialog.GagAction action) {
                                switch (action) {
                                    case BanTalk:
                                        //获取禁言时长
                                        presenter.getDict("gagtime");
                                        break;
                                    case CancelBanTalk:
                                        //解禁
                                        imClient.unbanUser(targetUserId, tid, userId);
                                        break;
                                    case GiveRoomManager:
                                        imClient.setRoomManager(targetUserId, tid);
                                        break;
                                    case CancelRoomManager:
                                        imClient.cancelRoomManager(targetUserId, tid);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        gagMenuDialog.showPopup();
                    }
                } else if (userJoin == 1) {//房管
                    // Per the existing comments, joinType 1 is a room manager and 2 a viewer; a
                    // manager may only gag or ungag viewers, with no manager options.
                    if (personJoin == 2) {//观众
                        //禁言选项
                        GagTimeDialog gagTimeDialog = new GagTimeDialog(getActivity());
                        gagTimeDialog.setData(gagFlag, response.data);
                        gagTimeDialog.setListener(new GagTimeDialog.GagTimeListener() {
                            @Override
                            public void onSelected(boolean isBan) {
                                if (isBan) {
                                    //获取禁言时长字典
                                    presenter.getDict("gagtime");
                                } else {
                                    imClient.unbanUser(targetUserId, tid, userId);
                                }
                            }
                        });
                        gagTimeDialog.showPopup();
                    }
                }
            }

        }


    }

    @Override
    public void onDictLoaded(NbybHttpResponse<List<DictChildBean>> response) {
        //禁言时长
        if (response.ok) {
            // The dictionary is only fetched for "gagtime" in this fragment, so this list is
            // always treated as ban durations.
            List<DictChildBean> dicts = response.data;
            //弹窗
            presenter.showGagTimeOptions(dicts);
        }
    }

    @Override
    public void onUserCoinLoaded(NbybHttpResponse<UserCoinInfoBean> response) {
        if (response.ok) {
            // Both balances are longs and are passed to the gift dialog as decimal strings; only
            // the free balance goes to the guess dialog.
            long freeCoin = response.data.userinfo.freecoin;
            long coin = response.data.userinfo.coin;
            if (giftDialog != null) {
                giftDialog.setCoin(freeCoin + "", coin + "");
            }

            if (guessView != null) {
                //竞猜的免费币数量
                guessView.contentDialog.setFreeCoin(freeCoin);
            }

            // The refreshed user info is stored so other screens reading UserManager see the new
            // balances.
            UserManager.saveUserInfo(response.data.userinfo);
        }
    }

    /**
     * 活动竞猜 点击参与竞猜
     */
    private GuessContentView setupGuessView() {
        // The guess view belongs to the activity; this method only attaches listeners, so the same
        // view gets fresh listeners each time a fragment instance runs it.
        final GuessContentView contentView = ((PcLiveRoomActivity) getActivity()).activityView.getGuessContentView();
        // Stays hidden until onGuessInfoLoaded receives a non-empty list.
        contentView.entryView.setVisibility(View.GONE);//默认不显示
        contentView.entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLoggedIn opens the login screen when it returns false, so a logged-out tap
                // only leads there.
                if (checkLoggedIn()) {
                    presenter.getUserCoinInfo();//获得用户余额 竞猜一定为登录状态
                    guessView.contentDialog.show(getActivity().getSupportFragmentManager());
                }
            }
        });
        contentView.contentDialog.setGuessContentListener(new GuessContentListener() {
            @Override
            public void onGuessSelected(boolean isSelectAll, int typeId, GuessInfoBean data) {
                // The selection from the content dialog is passed to the join dialog, which opens
                // on top of it.
                contentView.joinDialog.setData(isSelectAll, typeId, data);//显示竞猜弹窗
                //显示
                contentView.joinDialog.show(getActivity().getSupportFragmentManager());
            }

            @Override
            public void onFreeCoinUpdated(long freeCoin) {
                contentView.joinDialog.setFreeCoin(freeCoin);
            }

            @Override
            public void onRecordClick() {
                boolean isLogin = UserManager.getLoginBean() != null;
                if (isLogin) {
                    launchActivity(GuessActivity.class, false);
                } else {
                    launchActivity(LoginActivity.class, false);
                }
            }
        });

        contentView.joinDialog.setGuessJoinCallback(new GuessJoinCallback() {
            @Override
            public void onJoin(int id, int typeId, int coinNumber, long freeCoin) {
                if (imClient != null) {
                    LoginBean loginBean = UserManager.getLoginBean();
                    if (loginBean != null) {
                        String uid = loginBean.userinfo.id;
                        // All numbers are sent as decimal strings; the balance is reloaded right
                        // after so both dialogs show the reduced amount.
                        imClient.joinGuess(id + "", typeId + "", coinNumber + "", uid, freeCoin + "");
                        presenter.getUserCoinInfo();//更新余额
                    } else {
                        ((PcLiveRoomActivity) getActivity()).launchActivity(LoginActivity.class, false);
                    }
                }
            }
        });
        return contentView;
    }

    /**
     * 切换底部聊天框按钮显示
     */
    private void setInputToolsVisible(boolean hasFocus) {

        ivGift.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        // The gift and share icons stay visible in both states; only the send button follows
        // focus.
        tvSendMsg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定讲师信息
     */
    private void bindLectureInfo() {
        RoomInfoBean info = roomInfo;
        //讲师头像
        sdvLectureAvatar.setImageURI(Uri.parse(info.getAvatar()));
        //讲师昵称
        tvLectureNick.setText(info.nick == null ? "null" : info.nick);
        //讲师等级
        tvLectureLevel.setText(info.level == null ? "null" : ("V " + info.level));
        //房间号
        tvRoomNumber.setText(info.roomnum == null ? "null" : ("房间号: " + info.roomnum));
        //粉丝数
        String fans = NumberFormatUtil.format(info.fanscount);
        // NumberFormatUtil formats the fan count before the label is added.
        tvRoomFollowNumber.setText("关注数: " + fans);
    }

    public void addChatMessage(ChatMessage message, boolean isAddLeft) {
        if (message == null) {
            return;
        }
        String ttsText = null;
        // Only these four message types yield speech text; any other type leaves ttsText null and
        // is added to the list silently.
        switch (message.type) {
            case userLeft:
                ttsText = message.leftContent.text;
                break;
            case userRight:
                ttsText = message.rightContent.text;
                break;
            case welcome:
                ttsText = message.welcomeContent.text;
                break;
            case system:
                ttsText = message.systemContent.text;
                break;
        }
        //语音播报
        if (ttsPlayer != null && ttsText != null && isAddLeft) {
            ttsPlayer.speak(ttsText);
        }
        //推送消息
        if (chatAdapter != null) {
            // The message is added whether or not it was spoken; scrolling and the tip follow from
            // the data observer in setupMessageList.
            chatAdapter.addMessage(message);
        }
    }


    /**
     * 切换讲师信息
     */
    private void toggleLectureCard() {
        // measure(0, 0) passes an UNSPECIFIED spec for both sides, which gives the card's natural
        // height. The height then animates down to 0 over 200 ms, or back up from 0 to that
        // height when the card is already collapsed.
        rlLectureRoot.measure(0, 0);
        int currentHeight = rlLectureRoot.getMeasuredHeight();
        final ViewGroup.LayoutParams params = rlLectureRoot.getLayoutParams();
        // A layout height of exactly 0 marks the card as collapsed; a card that was never toggled
        // has its layout height, not 0, so the first tap collapses it.
        ValueAnimator anim = params.height == 0 ? ValueAnimator.ofInt(0, currentHeight) : ValueAnimator.ofInt(currentHeight, 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // The layout params object is changed in place and set again on each frame so the
                // view is laid out with the new height.
                params.height = value;
                rlLectureRoot.setLayoutParams(params);
            }
        });
        anim.setDuration(200);
        anim.start();
    }

    private void setupMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.b(LinearLayoutManager.VERTICAL);
        rv_message.setLayoutManager(layoutManager);
        // chatListener is a field initializer, so it already exists when initData runs, even
        // though it is declared at the bottom of the class.
        chatAdapter = new ChatMessageAdapter(chatListener);
        rv_message.setAdapter(chatAdapter);

        setNewMsgTipVisible(false);//隐藏新消息提示

        rv_message.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list updates the flags, so a scroll in progress does not change
                // auto-scroll behaviour.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //状态停止滚动时
                    boolean atBottom = isAtBottom(rv_message);
                    stickToBottom = atBottom;
                    wasAtBottom = atBottom;
                    if (atBottom) {
                        setNewMsgTipVisible(false);
                    }
                }
            }
        });
        // Only onChanged is overridden, so this reacts to whole-data change notifications; range
        // notifications from the adapter do not reach it.
        chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (stickToBottom) {
                    scrollToBottom();
                }
                // The tip is shown whenever the list was last settled away from the bottom, and
                // hidden otherwise.
                boolean shouldShowNewMsgTip = !wasAtBottom;
                setNewMsgTipVisible(shouldShowNewMsgTip);
            }
        });
    }

    //控制新消息提示显示
    private void setNewMsgTipVisible(boolean isShow) {
        if (tv_newMsgTip == null) {
            return;
        }
        // Visibility is set only when it differs, which avoids needless view updates on every
        // incoming message.
        int visibility = tv_newMsgTip.getVisibility();
        if (isShow) {
            if (visibility != View.VISIBLE) {
                tv_newMsgTip.setVisibility(View.VISIBLE);
            }
        } else {
            if (visibility != View.GONE) {
                tv_newMsgTip.setVisibility(View.GONE);
            }
        }
    }

    //滚动到最后一条
    private void scrollToBottom() {
        // The null checks cover calls arriving before the list is built or after the views are
        // gone.
        if (rv_message == null || chatAdapter == null) {
            return;
        }
        rv_message.g(chatAdapter.getItemCount());
    }

    private boolean isAtBottom(RecyclerView rv_message) {
        boolean atBottom = false;
        if (rv_message != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_message.getLayoutManager();
            int lastTotallyVisiblePos = layoutManager.w();
            // A result of -1 also counts as at the bottom.
            atBottom = lastTotallyVisiblePos == layoutManager.U() - 1 || lastTotallyVisiblePos == -1;
        }
        return atBottom;
    }

    /**
     * Returns the login state and, as a side effect, opens the login screen when logged out;
     * callers only continue on true.
     */
    private boolean checkLoggedIn() {
        boolean isLogin = UserManager.getLoginBean() != null;
        if (!isLogin) {
            launchActivity(LoginActivity.class, false);
        }
        return isLogin;
    }

    @OnClick({R.id.iv_recharge, R.id.iv_gift, R.id.iv_emoji, R.id.iv_share, R.id.tv_sendMsg, R.id.iv_lecture_arrow, R.id.tv_newMsgTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_lecture_arrow:  //折叠
                toggleLectureCard();
                break;

            case R.id.tv_sendMsg:
                String msg = etInput.getText().toString();
                // The text is sent exactly as typed and the field is cleared afterwards.
                imClient.sendChatMessage(msg, tid);
                etInput.setText("");
                break;
            case R.id.iv_recharge:
                if (checkLoggedIn()) {
                    launchActivity(RechargeActivity.class, false);
                }
                break;
            case R.id.iv_gift:

                if (checkLoggedIn()) {
                    giftDialog.show();
                }
                break;
            case R.id.iv_emoji:
                // The icon swaps to a keyboard image while the emoji panel is open and back when
                // it closes.
                if (rlEmojiContainer.isShown()) {
                    rlEmojiContainer.setVisibility(View.GONE);
                    ivEmoji.setImageResource(R.drawable.emoji);
                } else {
                    rlEmojiContainer.setVisibility(View.VISIBLE);
                    ivEmoji.setImageResource(R.drawable.live_room_keyboard);
                }
                break;
            case R.id.iv_share:
                PcLiveRoomActivity mAct = ((PcLiveRoomActivity) getActivity());
                // These locals shadow the fragment's own presenter and roomInfo: sharing uses the
                // activity's RoomPresenter and room data.
                RoomPresenter presenter = mAct.presenter;
                RoomInfoBean roomInfo = mAct.roomInfo;
                if (presenter != null && roomInfo != null) {
                    // Example: room number 1234 gives the base URL followed by
                    // "/h5/live/live.html#roomnum=1234"; the room title is used for both text
                    // arguments.
                    String url = ApiConfig.getBaseUrl() + "/h5/live/live.html#roomnum=" + roomInfo.roomnum;
                    presenter.share(url, roomInfo.getCover(), roomInfo.roomtitle, roomInfo.roomtitle, null);
                }
                break;

            case R.id.tv_newMsgTip:
                scrollToBottom();
                break;
        }
    }

    private void setupGiftDialog() {

        giftDialog = new GiftDialog(getActivity());
        giftDialog.setGiftSelectListener(new GiftPanel.GiftSelectListener() {
            @Override
            public void onGiftSelected(int num, GiftListBean bean) {
                //送礼
                GiftReqBody giftBody = new GiftReqBody();
                // The request body is filled from the selected gift's id, the count as text, and
                // tid in two fields, then sent straight over the IM client.
                giftBody.c = "";
                giftBody.f = bean.id;
                giftBody.n = num + "";
                giftBody.g = tid;
                giftBody.t = tid;

                imClient.sendGift(giftBody);
            }
        });
    }

    private void bindMessageListener() {
        presenter.setMessageSender(new LiveIMPresenter.MessageSender() {
            @Override
            public void send(String msg) {
                //按选中的时长发送禁言
                imClient.banUser(targetUserId, tid, userId, msg);
            }
        });
    }


    private void setupEmojiPanel() {
        // Seven emojis per row, scrolling vertically.
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7, GridLayoutManager.VERTICAL, false));
        EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity());
        emojiRecyclerView.setAdapter(emojiAdapter);
        emojiAdapter.setEmojiSelectListener(new EmojiAdapter.EmojiSelectListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                // The emoji is appended at the end of the text, not at the cursor position.
                etInput.getText().append(emoji);
            }
        });
    }

    private void setupInputListeners() {

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A logged-out user who focuses the field is sent to login and the send button
                    // stays hidden.
                    boolean isLogin = checkLoggedIn();
                    if (isLogin) {
                        setInputToolsVisible(hasFocus);
                    }
                } else {
                    setInputToolsVisible(hasFocus);
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the key-down of a hardware-style Enter event sends; editor actions that
                // arrive with a null event are not handled here.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String msg = etInput.getText().toString();
                    imClient.sendChatMessage(msg, tid);
                    etInput.setText("");
                    //发送聊天
                    handled = true;
                }
                return handled;
            }
        });

        KeyboardUtil.setKeyboardListener(getActivity(), new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                //取消表情view
                if (rlEmojiContainer != null) {
                    if (rlEmojiContainer.isShown()) {
                        if (ivEmoji != null) {
                            // Opening the keyboard closes the emoji panel so both never cover the
                            // screen together.
                            rlEmojiContainer.setVisibility(View.GONE);
                            ivEmoji.setImageResource(R.drawable.emoji);
                        }
                    }
                }
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                if (etInput != null) {
                    // Clearing focus fires the focus listener with false, which hides the send
                    // button again.
                    etInput.clearFocus();
                }
            }
        });
    }

    //聊天监听
    private ChatMessageAdapter.ChatActionListener chatListener = new ChatMessageAdapter.ChatActionListener() {
        // Opens the moderation flow for the clicked user; the choice of dialog depends on both
        // users' room roles.
        @Override
        public void onUserClick(String targetUserId) {
            //查询点击用户的房间状态
            requestUserStat(targetUserId);
        }

        @Override
        public void onReconnect() {
            // Reuses the existing client, so the connection details from init are kept.
            imClient.connect();
        }
    };

    private void requestUserStat(String targetUserId) {
        if (targetUserId != null) {
            // The target is stored before the request because the second phase and the ban or
            // unban calls read it from this field.
            this.targetUserId = targetUserId;
            awaitingUserStat = true;
            //先获取自己在房间的状态
            if (userId != null && tid != null) {
                // Without a logged-in userId or a tid no request is made, though the awaiting flag
                // has already been set.
                presenter.getUserStatOfRoom(userId, tid);
            }
        }
    }

}
