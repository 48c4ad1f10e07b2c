/*
 * Runs the desktop-style live room for one lecturer, whose uid comes from the launching intent.
 * initData wires the player controls, the gift overlay and the treasure view, then asks the
 * presenter for room info. Presenter callbacks fill the pager, the counters and the follow button.
 * The shared openFlag decides which counter is shown and which tab is selected, and playVideo
 * rewrites it when playback changes. Objects registered through addPlayerListener receive every
 * control-bar click, danmu text and gift request, while onGift pushes incoming gift notifications
 * into the reward layout.
 */
package com.nb350.nbyb.view.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.model.live.bean.AttentionOperatorBean;
import com.nb350.nbyb.model.live.bean.CallbizInfoBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.live.logic.LiveRoomModelLogic;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.module.share.ShareHelper;
import com.nb350.nbyb.mvp.live.contract.LiveRoomModelContract;
import com.nb350.nbyb.mvp.live.presenter.LiveRoomPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.util.ActivityLauncher;
import com.nb350.nbyb.util.ActivityUtil;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.view.common.activity.live.gift.GiftAmountAnimator;
import com.nb350.nbyb.view.common.activity.live.gift.GiftAnimations;
import com.nb350.nbyb.view.common.activity.live.gift.GiftRecord;
import com.nb350.nbyb.view.common.activity.live.video.bean.LiveUrlBean;
import com.nb350.nbyb.view.common.adapter.LivePagerAdapter;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.user.activity.recharge.RechargeActivity;
import com.nb350.nbyb.widget.actGuess.GuessAct;
import com.nb350.nbyb.widget.actTreasure.TreasureView;
import com.nb350.nbyb.widget.actTreasure.listener.TreasureDelegate;
import com.nb350.nbyb.widget.statusbar.StatusBarUtil;
import com.nb350.nbybimclient.body.GiftNotifBody;
import com.nb350.nbybimclient.body.GiftReqBody;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.PlayerData;
import com.zenrovan.aliyunplayer.bean.LiveVideo;
import com.zenrovan.aliyunplayer.bean.RecordVideo;
import com.zenrovan.aliyunplayer.module.control.ControlViewBottomDefault;
import com.zenrovan.aliyunplayer.module.control.widget.ControlViewBottom;
import com.zenrovan.aliyunplayer.module.control.widget.ControlViewTop;
import com.zenrovan.aliyunplayer.module.control.widget.DanmuState;
import com.zenrovan.aliyunplayer.module.control.widget.FocusState;
import com.zenrovan.aliyunplayer.type.PlayType;
import com.zenrovan.aliyunplayer.util.ScreenHelper;
import com.zenrovan.danmu.DanmuController;
import com.zenrovan.rxtools.widget.gift.BaseGift;
import com.zenrovan.rxtools.widget.gift.RewardLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电脑版直播间
 */
public class PcLiveRoomActivity extends BaseActivity<LiveRoomModelLogic, LiveRoomPresenter> implements LiveRoomModelContract.LiveRoomView {
    /**
     * Filled by view binding and set to null in onDestroy after release, which is why every later
     * use checks it for null.
     */
    @BindView(R.id.playerView)
    AliyunPlayerView mAliyunPlayerView;
    /**
     * Taken from the player view in initPlayer and cleared in onDestroy; it stays null if the
     * player view was not bound, so each use is guarded.
     */
    private ControlViewBottomDefault controlViewContainer;
    public DanmuController danmuController;
    /**
     * The share helper, not the MVP presenter (that is mPresenter); it also receives activity and
     * permission results forwarded from this activity.
     */
    public ShareHelper presenter;
    private String uid;
    private LivePagerAdapter pagerAdapter;
    @BindView(R.id.sliding_tab)
    public SlidingTabLayout slidingTab;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Stays null until the first successful room info result; the share click checks it before
     * building a link.
     */
    public RoomInfoBean roomInfo;
    private String roomTitle;
    /**
     * Unset until onRoomInfoResult copies it from the room info; playVideo then overwrites it with
     * "1" for live or record playback and "2" for stop. updateViewers and updateTab only act on
     * "1" and "2".
     */
    private String openFlag;
    /**
     * Mirrors the last follow state reported by the server; toggleFollow picks which operation to
     * send from it.
     */
    private boolean following;
    /**
     * Kept together with fansCount so that playVideo can refresh the counter without fetching the
     * room again.
     */
    private long onlineCount;
    private long fansCount;
    /**
     * Stored by setOrderFlag and handed to the treasure view once the matching callbiz info
     * arrives.
     */
    private boolean orderFlag;
    @BindView(R.id.rewardLayout)
    RewardLayout rewardLayout;
    @BindView(R.id.treasureView)
    TreasureView OrderActView;
    @BindView(R.id.activityView)
    public GuessAct activityView;
    /**
     * Listeners are kept in registration order and each one gets every event; the list is cleared
     * and nulled in onDestroy.
     */
    private List<PlayerListener> playerListeners = new ArrayList<>();
    /**
     * Reapplied on resume, on configuration change and on focus change so the player layout
     * matches the current screen state.
     */
    private ScreenHelper screenHelper = new ScreenHelper();

    @Override
    protected BaseView getMvpView() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_live_room;
    }

    /**
     * The setup steps run before the room info request, so controlViewContainer and the reward
     * adapter already exist when the results come back. A missing uid only shows a toast, and
     * setup continues with a null uid.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");

        if (uid == null) {
            ToastUtils.show("缺少讲师id参数");
        }

        initPlayer();
        initRewardLayout();
        initTreasure();
        initPresenter();

        mPresenter.getRoomInfo(uid);

    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.message);
    }

    @Override
    public void onRoomInfoResult(NbybHttpResponse<RoomInfoBean> res) {
        // On failure the server message is shown and nothing on screen changes.
        if (!res.ok) {
            ToastUtils.show(res.msg);
            return;
        }

        RoomInfoBean info = res.data;

        String openFlag = info.openflag;
        // Null fields are replaced with display text before they reach the views; for example, a
        // null room number leaves only the "房间号: " prefix.
        String roomTitle = info.roomtitle == null ? "" : info.roomtitle;
        String roomNumText = info.roomnum == null ? "房间号: " : "房间号: " + info.roomnum;
        String lastTimeText = info.laststoptime == null ? "上次直播时间: 未开播" : "上次直播时间: " + info.laststoptime;
        String notice = info.notice == null ? "当前讲师不在线" : info.notice;
        String coverUrl = info.getCover() == null ? "" : info.getCover();
        String avatarUrl = info.getAvatar() == null ? "" : info.getAvatar();

        this.roomInfo = info;
        this.roomTitle = roomTitle;
        this.openFlag = openFlag;
        this.onlineCount = info.onlinecount;
        this.fansCount = info.fanscount;

        // With the offscreen limit equal to the tab count, all four pages stay alive, so switching
        // tabs does not rebuild them. The adapter is recreated on every successful result.
        String[] titles = {"聊天", "讲师", "排行", "推荐"};
        viewPager.setOffscreenPageLimit(titles.length);
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), titles, res.data, uid);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        slidingTab.setViewPager(viewPager, titles);

        // The tab is chosen only after openFlag has been stored above, because updateTab and
        // updateViewers both read the field.
        updateTab();
        updateViewers(this.onlineCount, this.fansCount);

        if (mAliyunPlayerView != null)
            mAliyunPlayerView.setCoverUrl(coverUrl);

        if (mAliyunPlayerView != null)
            mAliyunPlayerView.setOfflineInfo(avatarUrl, notice, lastTimeText);

        // A flag of "2" stops playback; any other value leaves the player as it is until playVideo
        // is called.
        if (openFlag.equals("2")) {
            if (mAliyunPlayerView != null)
                mAliyunPlayerView.stopPlay();
        }

        if (controlViewContainer != null) {
            controlViewContainer.setRoomText(roomNumText);
        }
    }

    @Override
    public void onAttentionResult(NbybHttpResponse<AttentionOperatorBean> res) {
        // A failed result is ignored silently and the button keeps its old state.
        if (!res.ok) {
            return;
        }

        String operator = res.data.operator;

        // "1" and "3" are the two operation codes that toggleFollow sends; any other value shows
        // no toast.
        if (operator.equals("1")) {
            ToastUtils.show("已添加关注");
        } else if (operator.equals("3")) {
            ToastUtils.show("已取消关注");
        }

        //根据订阅状态更新关注按钮
        mPresenter.getFollowState(uid);
    }

    @Override
    public void onFollowStateResult(NbybHttpResponse<String> res) {
        if (!res.ok) {
            return;
        }

        String stateStr = res.data;

        // "1" marks the room as followed and "2" as not followed; any other value leaves the
        // current state unchanged.
        if (stateStr.equals("1")) {
            updateFollowState(true);
        } else if (stateStr.equals("2")) {
            updateFollowState(false);
        }

    }

    @Override
    public void onCallbizInfoResult(NbybHttpResponse<CallbizInfoBean> res) {
        if (!res.ok) {
            return;
        }

        CallbizInfoBean.InfoBean bizInfoBean = res.data.info;
        LoginBean userInfo = UserManager.getLoginBean();

        // When the logged-in user owns this room, the treasure view is not filled.
        if (userInfo != null && uid.equals(userInfo.userinfo.id)) {
            return;
        }
        OrderActView.setData(bizInfoBean, orderFlag);
    }

    /**
     * Turns a gift notification into a GiftRecord for the reward layout; the notification is
     * dropped if it or any of its three nested parts is null.
     */
    public void onGift(GiftNotifBody data) {
        if (data == null) {
            return;
        }

        GiftNotifBody.GiftBean giftBean = data.f;
        GiftNotifBody.ToUserBean tuBean = data.tu;
        GiftNotifBody.UserBean uBean = data.u;

        // TODO: 判断tu.i是否是当前房间用户
        if (giftBean == null || tuBean == null || uBean == null) return;

        // Image paths are expanded through ApiConfig.getFullUrl. The sender id must be numeric
        // text, because Integer.parseInt throws on anything else. 5 * 1000 is passed as the
        // record's last argument.
        GiftRecord record = new GiftRecord(
                Integer.parseInt(uBean.i), // 用户ID
                uBean.n, // 用户名
                ApiConfig.getFullUrl(uBean.a), // 头像
                giftBean.i, // 礼物ID
                giftBean.n, // 礼物名
                ApiConfig.getFullUrl(giftBean.s), // 礼物图片
                data.n, // 数量
                5 * 1000);
        rewardLayout.addGift(record);
    }

    /**
     * Null listeners are ignored, but duplicates are not filtered, so a listener added twice
     * receives each event twice.
     */
    public void addPlayerListener(PlayerListener listener) {
        if (listener != null) {
            playerListeners.add(listener);
        }
    }

    /**
     * The single viewer slot shows the online count when openFlag is "1" and the fans count when
     * it is "2". It uses the arguments rather than the fields, and returns before the controls
     * exist.
     */
    public void updateViewers(long onlineCount, long fansCount) {
        if (controlViewContainer == null) {
            return;
        }

        if (openFlag.equals("1")) {
            String countStr = NumberFormatUtil.format(onlineCount);
            controlViewContainer.setViewPeople(countStr);
        } else if (openFlag.equals("2")) {
            String fansCountStr = NumberFormatUtil.format(fansCount);
            controlViewContainer.setViewPeople(fansCountStr);
        }
    }

    /**
     * Each mode first rewrites openFlag and refreshes the dependent views; only then does it check
     * its list. A null list therefore still changes the flag and the tab but starts no video.
     */
    public void playVideo(PlayMode mode, List<LiveUrlBean> liveClips, List<String> urlVodList) {
        if (mAliyunPlayerView == null) {
            return;
        }

        // Each LiveUrlBean becomes a LiveVideo of definition and url, in list order, and is played
        // together with the room title, or an empty title.
        if (mode == PlayMode.PLAY_LIVE) {
            openFlag = "1";
            updateViewers(this.onlineCount, this.fansCount);
            updateTab();

            //播放直播视频
            if (liveClips == null) {
                return;
            }
            List<LiveVideo> _videoList = new ArrayList<>();
            for (LiveUrlBean uvb : liveClips) {
                _videoList.add(new LiveVideo(uvb.definition, uvb.url));
            }
            PlayerData playerData = new PlayerData.Builder()
                    .setPlayType(PlayType.LIVE)
                    .setLiveVideos(_videoList)
                    .setTitle(roomTitle != null ? roomTitle : "")
                    .build();
            mAliyunPlayerView.setPlayerData(playerData);
        } else if (mode == PlayMode.PLAY_RECORD) {
            openFlag = "1";
            updateTab();

            if (urlVodList == null) {
                return;
            }

            //播放轮播视频
            List<RecordVideo> _videoList = new ArrayList<>();
            for (String uvs : urlVodList) {
                RecordVideo video = new RecordVideo(uvs);
                _videoList.add(video);
            }

            PlayerData playerData = new PlayerData.Builder()
                    .setPlayType(PlayType.RECORD)
                    .setRecordVideos(_videoList)
                    .setTitle(roomTitle != null ? roomTitle : "")
                    .build();
            mAliyunPlayerView.setPlayerData(playerData);
        } else if (mode == PlayMode.STOP_PLAY) {
            openFlag = "2";

            updateViewers(this.onlineCount, this.fansCount);
            mAliyunPlayerView.stopPlay();
        }
    }

    /**
     * Stores the flag first, because onCallbizInfoResult reads it when the requested info arrives.
     */
    public void setOrderFlag(String uid, boolean orderFlag) {
        this.orderFlag = orderFlag;

        mPresenter.getCallbizInfo(uid);
    }

    @OnClick({R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow: {
                toggleFollow();
                break;
            }
        }
    }

    /**
     * If the player view was not bound, no control listeners are attached and controlViewContainer
     * stays null.
     */
    private void initPlayer() {
        if (mAliyunPlayerView != null) {
            controlViewContainer = mAliyunPlayerView.getControlViewContainer();
            danmuController = mAliyunPlayerView.getDanmuController();

            controlViewContainer.setOnTitleBarClickListener(new ControlViewTop.OnTitleBarClickListener() {
                @Override
                public void onFollowClick() {
                    toggleFollow();
                }

                @Override
                public void onShareClick() {
                    // Sharing does nothing until both the share helper and the room info exist;
                    // the link is the base URL plus the room number as a fragment.
                    if (presenter == null || roomInfo == null) {
                        return;
                    }
                    String url = ApiConfig.getBaseUrl() + "/h5/live/live.html#roomnum=" + roomInfo.roomnum;
                    presenter.share(url, roomInfo.getCover(), roomInfo.roomtitle, roomInfo.roomtitle, null);
                }
            });

            controlViewContainer.setOnControlBarClickListener(new ControlViewBottom.OnControlBarClickListener() {
                @Override
                public void onControlClick() {
                    // checkLogin opens the login screen when no user is logged in, so the click is
                    // consumed without reaching the listeners.
                    boolean isLogin = checkLogin();
                    if (!isLogin) {
                        return;
                    }
                    for (PlayerListener l : playerListeners) {
                        l.onControlBarClick();
                    }
                }

                @Override
                public void onDanmuSwitchClick() {
                    DanmuState state = controlViewContainer.getDanmuState();
                    if (state == DanmuState.Open) {
                        ToastUtils.show("已关闭弹幕");
                    } else if (state == DanmuState.Close) {
                        ToastUtils.show("已开启弹幕");
                    }
                }

                @Override
                public void onSendDanmu(EditText mEditText) {
                    boolean isLogin = checkLogin();
                    if (!isLogin) {
                        return;
                    }
                    //弹幕
                    if (mEditText != null) {
                        String danmu = mEditText.getText().toString();
                        // Empty text is ignored. The input box is cleared inside the loop, so it
                        // is cleared only when at least one listener is registered.
                        if (TextUtils.isEmpty(danmu)) {
                            return;
                        }

                        for (PlayerListener l : playerListeners) {
                            l.sendDanmu(danmu);
                            mEditText.setText("");
                        }
                    }
                }
            });

        }
    }

    /**
     * Creates the share helper and calls init on it; the share click and the forwarded result
     * callbacks use it afterwards.
     */
    private void initPresenter() {
        presenter = new ShareHelper(this);
        presenter.init();
    }

    private void initRewardLayout() {
        // The adapter controls how the reward layout draws gift records. A new gift gets a cloned
        // record bound to a fresh view through onInit, and a repeated gift goes through onUpdate
        // on its existing view.
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter() {
            @Override
            public BaseGift generateGift(BaseGift giftRecord_) {
                return cloneGift((GiftRecord) giftRecord_);
            }

            public GiftRecord cloneGift(GiftRecord giftRecord) {
                GiftRecord copy = null;
                try {
                    // If cloning fails, the stack trace is printed and null is returned to the
                    // layout.
                    copy = (GiftRecord) giftRecord.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return copy;
            }

            @Override
            public View onUpdate(View viewToUse, BaseGift giftRecord_) {
                return updateGift(viewToUse, (GiftRecord) giftRecord_);
            }

            @Override
            public View onInit(View baseGiftRecordView, BaseGift giftRecord_) {
                return bindGift(baseGiftRecordView, (GiftRecord) giftRecord_);
            }

            public View bindGift(View viewToUse, GiftRecord giftRecord) {

                SimpleDraweeView avatarImg = (SimpleDraweeView) viewToUse.findViewById(R.id.avatarImg);
                TextView userName = (TextView) viewToUse.findViewById(R.id.userName);
                SimpleDraweeView giftImg = (SimpleDraweeView) viewToUse.findViewById(R.id.giftImg);
                TextView giftName = (TextView) viewToUse.findViewById(R.id.giftName);
                TextView giftAmount = (TextView) viewToUse.findViewById(R.id.giftAmount);

                if (giftRecord.getUserAvatar() != null)
                    avatarImg.setImageURI(Uri.parse(giftRecord.getUserAvatar()));
                if (giftRecord.getUserName() != null)
                    userName.setText(giftRecord.getUserName());
                if (giftRecord.getGiftImg() != null)
                    giftImg.setImageURI(Uri.parse(giftRecord.getGiftImg()));
                if (giftRecord.getGiftName() != null)
                    giftName.setText(giftRecord.getGiftName());

                // The first display sets the running total to this gift's own count, so a record
                // with count 3 shows "x3" and a total of 3.
                giftAmount.setText("x" + giftRecord.getGiftCount());
                giftRecord.setTotalCount(giftRecord.getGiftCount());

                return viewToUse;
            }

            public View updateGift(View baseGiftRecordView, GiftRecord giftRecord) {

                TextView giftAmount = (TextView) baseGiftRecordView.findViewById(R.id.giftAmount);
                // Adds the new count to the running total, so a total of 3 plus a gift of 2 shows
                // "x5" with a pulse animation and stores 5.
                int totalAmount = giftRecord.getTotalCount() + giftRecord.getGiftCount();
                giftAmount.setText("x" + totalAmount);
                new GiftAmountAnimator().start(giftAmount);
                giftRecord.setTotalCount(totalAmount);

                // 更新记录的更新日期
                giftRecord.setUpdateTime(System.currentTimeMillis());

                // 存下当前的记录
                baseGiftRecordView.setTag(giftRecord);
                // Saving the record on the view keeps the latest total and update time with the
                // row.
                return baseGiftRecordView;
            }

            @Override
            public void addAnim(View view) {

                // 在显示本条礼物记录的View上执行礼物动画
                final TextView amountView = (TextView) view.findViewById(R.id.giftAmount);
                // The amount label is hidden while the entrance animation runs, then shown and
                // pulsed when it ends, so the count appears only once the row has arrived.
                Animation anim = GiftAnimations.createInAnimation(PcLiveRoomActivity.this);
                final GiftAmountAnimator amountAnimator = new GiftAmountAnimator();
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        amountView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        amountView.setVisibility(View.VISIBLE);
                        amountAnimator.start(amountView);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
            }

            @Override
            public AnimationSet outAnim() {
                // The exit animation is created fresh each time it is requested.
                return GiftAnimations.createOutAnimation(PcLiveRoomActivity.this);
            }

        });

    }

    private void initTreasure() {
        // Each listener gets its own newly built request object, so one listener changing its
        // request cannot affect another. The option id is turned into text by string
        // concatenation, and the room uid fills two of the fields.
        OrderActView.setDelegate(new TreasureDelegate() {
            @Override
            public void onSendGift(String fromId, long optionId) {
                for (PlayerListener listener : playerListeners) {
                    GiftReqBody bean = new GiftReqBody();
                    bean.c = "" + "";
                    bean.f = fromId;
                    bean.n = "" + optionId;
                    bean.g = uid;
                    bean.t = uid;
                    listener.sendGift(bean);
                }
            }

            @Override
            public void onRecharge() {
                // The recharge screen is opened through launchActivity with false as the second
                // argument.
                launchActivity(RechargeActivity.class, false);
            }
        });

        // Requests the callbiz info once at startup with the flag set to false.
        setOrderFlag(uid, false);

    }

    /**
     * Keeps the title-bar focus icon and the tvFollow button in step with the new state, and
     * stores it for toggleFollow to read.
     */
    private void updateFollowState(boolean isFollow) {
        following = isFollow;

        if (controlViewContainer != null) {
            if (isFollow) {
                controlViewContainer.setFocusState(FocusState.ON);
            } else {
                controlViewContainer.setFocusState(FocusState.OFF);
            }
        }

        if (isFollow) {//如果已关注
            tvFollow.setSelected(true);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#4A4A4A"));
            tvFollow.setCompoundDrawables(null, null, null, null);
        } else {
            tvFollow.setSelected(false);
            tvFollow.setText("关注");
            tvFollow.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable img = getResources().getDrawable(R.drawable.xxhdpi_heart);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // to its minimum size first, or the heart would not show.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvFollow.setCompoundDrawables(img, null, null, null);
        }
    }

    /**
     * Sends "3" when the room is already followed and "1" otherwise. The UI only changes after the
     * server round trip through onAttentionResult and the follow state request that follows it.
     */
    private void toggleFollow() {
        if (checkLogin()) {
            if (following) {
                mPresenter.operateAttention(uid, "3");
            } else {
                mPresenter.operateAttention(uid, "1");
            }
        }
    }

    /**
     * Being logged in means UserManager holds a LoginBean; otherwise the login screen is opened
     * and false tells the caller to stop.
     */
    private boolean checkLogin() {
        LoginBean userInfo = UserManager.getLoginBean();
        boolean isLogin = userInfo != null;

        if (!isLogin) {
            launchActivity(LoginActivity.class, false);
        }

        return isLogin;
    }

    /**
     * Tab indexes follow the titles array in onRoomInfoResult: "1" selects index 1 ("讲师") and "2"
     * selects index 3 ("推荐"); other values keep the current tab.
     */
    private void updateTab() {
        if (openFlag.equals("1")) {
            slidingTab.setCurrentTab(1);
        } else if (openFlag.equals("2")) {
            slidingTab.setCurrentTab(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set after super.onCreate.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The follow state is fetched again on every resume, so a change made on another screen
        // shows up here.
        mPresenter.getFollowState(uid);

        screenHelper.updateScreen(this, mAliyunPlayerView);


        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.resumePlay();
        }

        if (rewardLayout != null) {
            rewardLayout.resumeAnimation();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback and gift animations are paused here and resumed in onResume.
        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.pausePlay();
        }

        if (rewardLayout != null) {
            rewardLayout.pauseAnimation();
        }


    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled so that guarded calls arriving later do nothing; the
        // listener list is cleared so no outside object stays reachable through it.
        ActivityUtil.removeActivity(this);

        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.release();
            mAliyunPlayerView = null;
        }

        screenHelper = null;
        controlViewContainer = null;

        if (playerListeners != null) {
            playerListeners.clear();
            playerListeners = null;
        }

        if (rewardLayout != null) {
            rewardLayout.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share helper can handle results of screens it started.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunPlayerView != null) {
            // When the player's handler returns false, this method returns false without calling
            // super; otherwise the default key handling runs.
            if (!mAliyunPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        screenHelper.updateScreen(this, mAliyunPlayerView);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        screenHelper.updateScreen(this, mAliyunPlayerView);
    }

    //点击非输入框，关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The keyboard check runs only on ACTION_DOWN, and the event is always passed on to super,
        // so the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ActivityLauncher.shouldHideKeyboard(v, ev)) {
                ActivityLauncher.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Picks the branch that playVideo runs.
     */
    public enum PlayMode {
        PLAY_LIVE, PLAY_RECORD, STOP_PLAY
    }

    /**
     * Callbacks the activity fans out to every registered listener: control-bar clicks and danmu
     * text after a login check, and gift requests from the treasure view.
     */
    public interface PlayerListener {
        void onControlBarClick();

        void sendGift(GiftReqBody bean);

        void sendDanmu(String danmu);
    }
}
