/*
 * Runs a lecturer's live room: it plays the live stream or recorded videos, carries chat and danmu
 * over an IM connection, shows gifts and a treasure box, and tracks whether the user follows the
 * lecturer. initData reads the "uid" extra, builds the pager, player controls, gift layout,
 * treasure view and record list, then asks the presenter for the IM server; showImServer connects
 * the ImClient once the talk fragment has a view and notifies every ChatListener. Each onResume
 * requests room info through enterRoom and, for a logged-in user, the follow state; showRoomInfo
 * stores roomInfo, refreshes the views and chains the callbiz request that feeds the treasure
 * view. Play state changes arrive through onPlayStateChanged, which needs roomInfo and, for rooms
 * with joinwhere 2, a logged-in user; a blocked request is parked in pendingPlay and replayed on
 * the next resume.
 */
package com.nb350.nbyb.v150.live_room.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.client.ImClient;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ChannelUtil;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.module.web.h5.CookieUtils;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.contract.LiveRoomContract;
import com.nb350.nbyb.mvp.presenter.RoomPresenter;
import com.nb350.nbyb.mvp.model.RoomModel;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.ActivityManager;
import com.nb350.nbyb.util.KeyboardUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.v150.live_room.main.giftLayout.GiftCellBinder;
import com.nb350.nbyb.v150.live_room.main.giftLayout.GiftItem;
import com.nb350.nbyb.v150.live_room.main.giftLayout.RewardLayout;
import com.nb350.nbyb.v150.live_room.main.recordVideoList.RecordVideoList;
import com.nb350.nbyb.v150.live_room.talk.LiveTalkHandler;
import com.nb350.nbyb.v150.live_room.talk.cover.treasure.TreasureView;
import com.nb350.nbyb.v150.live_room.talk.cover.treasure.delegate.TreasureDelegate;
import com.nb350.nbyb.v150.live_room.talk.model.TalkRecord;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.PlayerData;
import com.zenrovan.aliyunplayer.RecordListCallback;
import com.zenrovan.aliyunplayer.helper.OrientationHelper;
import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.source.RecordItem;
import com.zenrovan.aliyunplayer.view.control.ControlViewContainer;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.aliyunplayer.view.control.widget.ControlBarListener;
import com.zenrovan.aliyunplayer.view.control.widget.DanmuState;
import com.zenrovan.aliyunplayer.view.control.widget.FocusState;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomActivity extends MvpActivity<RoomPresenter, RoomModel> implements LiveRoomContract.LiveRoomView {

    /**
     * Lecturer id read from the "uid" extra; it is the room key for every presenter request and
     * the target of sent gifts and danmu.
     */
    public String uid;

	@BindView(R.id.sliding_tab)
	SlidingTabLayout slidingTab;
	@BindView(R.id.view_pager)
	ViewPager viewPager;

	@BindView(R.id.playerView)
	AliyunPlayerView mAliyunPlayerView;

    @BindView(R.id.rewardLayout)
    RewardLayout rewardLayout;
    @BindView(R.id.recordVideoList)
    RecordVideoList recordVideoList;
	@BindView(R.id.treasureView)
	TreasureView treasureView;

	/**
	 * Created with the activity but only set up and connected in showImServer; released and set to
	 * null in onDestroy.
	 */
	private ImClient imClient = new ImClient(this, ChannelUtil.getChannel());
	private RoomPagerAdapter pagerAdapter;

	/**
	 * Receives onConnected after each IM connect and onControlClick when a logged-in user taps the
	 * input bar; cleared and set to null in onDestroy.
	 */
	private List<ChatListener> listeners = new ArrayList<>();
	/**
	 * Null until the first successful showRoomInfo, and onPlayStateChanged does nothing useful
	 * while it is null; updateOpenFlag writes the current openflag back into this object.
	 */
	private room_roomInfo roomInfo;
    /**
     * Last play state held back because the room needs login; onResume replays it, and it is
     * cleared as soon as a play state goes through.
     */
    private PendingPlay pendingPlay;

	/**
	 * 分享助手
	 */
	private ShareHelper shareHelper = new ShareHelper(this);
	// 当前房间用户是否已关注
	private boolean isFollowed;
	// 当前用户的关注状态，1：已关注  2：未关注
	private String followState;

	@BindView(R.id.followContainer)
	LinearLayout followContainer;
	@BindView(R.id.followImg)
	ImageView followImg;
	@BindView(R.id.followTxt)
	TextView followTxt;

	/**
	 * 屏幕方向助手
	 */
	private OrientationHelper orientationHelper = new OrientationHelper();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_live_room;
	}

	@Override
	protected BaseView getMvpView() {
		return this;
	}

	@Override
	protected void initData(Bundle bundle) {
		uid = getIntent().getStringExtra("uid");
		// A missing uid only raises a toast; setup goes on and later requests are made with a null
		// id.
		if (uid == null) {
			ToastUtils.show("缺少讲师id参数");
		}

        shareHelper.init();

		// The adapter must exist before the IM server response, because showImServer reads its
		// talk fragment.
		pagerAdapter = initViewPager(uid, viewPager, slidingTab, imClient);
		bindPlayerControls(mAliyunPlayerView);
		initRewardLayout();
		initTreasureView();
		initRecordList();

		presenter.loadImServer(uid);
	}

	private RoomPagerAdapter initViewPager(String uid, ViewPager pager, SlidingTabLayout tabLayout, ImClient client) {
		// 只有第一页显示宝箱和录播列表
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					treasureView.setVisibility(View.VISIBLE);
					recordVideoList.setVisibility(View.VISIBLE);
				} else {
					treasureView.setVisibility(View.GONE);
					recordVideoList.setVisibility(View.GONE);
				}
			}
		});
		RoomPagerAdapter adapter = new RoomPagerAdapter(getSupportFragmentManager(), uid, client);
		// Keeping every page offscreen means no fragment is destroyed when updateOpenFlag jumps
		// between pages, so the talk fragment keeps the view the IM handler writes into.
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setAdapter(adapter);
		tabLayout.setViewPager(pager, adapter.getTitles());
		return adapter;
	}

	private void initRecordList() {
		// The list starts empty; setRecordList fills it when a record-list notification arrives.
		recordVideoList.setData(null);
		recordVideoList.setListCellClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (mAliyunPlayerView != null) {
					// The tapped position is used directly as the player's video index, so the
					// list order has to match the order given to the player in playRecordList.
					mAliyunPlayerView.playVideoAt(position);
				}
			}
		});
	}

	private void initRewardLayout() {
		rewardLayout.setGiftAdapter(new GiftCellBinder(LiveRoomActivity.this));
	}

    private void initTreasureView() {
		treasureView.setDelegate(new TreasureDelegate() {

            @Override
            public void onRechargeClick() {
                // Users who are not logged in go to the login screen instead of recharge.
                if(UserCache.getLoginBean() == null){
                    navigateTo(LoginActivity.class,false);
                }else{
                    navigateTo(RechargeActivity.class, false);
                }
            }

            @Override
            public void onSendGift(String i, long n) {
                // The count becomes a decimal string in n, the value passed as i goes into f, c
                // stays empty, and both t and g are set to this room's uid.
                GiftReqBody body = new GiftReqBody();
                body.n = n + "";
                body.f = i;
                body.c = "";
                body.t = body.g = LiveRoomActivity.this.uid;
                imClient.sendGift(body);
            }
        });
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> response) {
        // On failure the previous roomInfo stays in place and the callbiz request is not made.
        if(!response.ok){
            ToastUtils.show(response.msg);
            return;
        }

        // roomInfo is stored before updateOpenFlag runs so the openflag write-back lands on the
        // new object.
        roomInfo = response.data;
        pagerAdapter.setRoomInfo(roomInfo);
        updateRoomInfo(roomInfo);
        updateOpenFlag(roomInfo.openflag);
        updateRoomStats(roomInfo);
        recordVideoList.setDefaultCover(roomInfo.getCover());

        // Chained after room info so that isFollowed, already set by enterRoom, is current when
        // showCallbizInfo passes it to the treasure view.
        presenter.loadCallbizInfo(uid);
    }

    /**
	 * 获取房间信息
	 *
	 * @param id   讲师id
	 * @param isFollow 当前用户是否关注了
	 */
	public void enterRoom(String id, boolean isFollow) {
		// Set before the request; a later showRoomText overwrites it with the server's follow
		// state.
		this.isFollowed = isFollow;
		presenter.loadRoomInfo(id);
	}

	public room_roomInfo getRoomInfo() {
		return roomInfo;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Orientation is also re-applied on window focus change and on configuration change, so
		// the player layout follows the current screen direction.
		orientationHelper.applyOrientation(this,mAliyunPlayerView);

        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.resume();
        }
        if (rewardLayout != null) {
            rewardLayout.resume();
        }

		// Room info is requested on every resume, and isFollowed is set from the last known follow
		// state. Follow state is requested only for a logged-in user.
		enterRoom(uid, UserCache.getLoginBean() != null && "1".equals(followState));

        LoginBean loginBean = UserCache.getLoginBean();
		if (loginBean != null) {
			// The response arrives in showRoomText, which updates followState, isFollowed and the
			// follow views.
			presenter.loadFollowState(uid);
		}

        // After returning from login this re-runs the held play state; if the user is still not
        // logged in, onPlayStateChanged stores it again.
        if (pendingPlay != null) {
            onPlayStateChanged(pendingPlay.state, pendingPlay.talkList, pendingPlay.recordList);
        }
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mAliyunPlayerView != null) {
			mAliyunPlayerView.pause();
		}
		if (rewardLayout != null) {
            rewardLayout.pause();
        }
	}

	@OnClick({R.id.followContainer})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.followContainer: // 关注
                handleFollowClick();
				break;
		}
	}

	private void handleFollowClick() {
	    LoginBean loginBean = UserCache.getLoginBean();
        if (loginBean == null) {
            navigateTo(LoginActivity.class, false);
        } else {
            // Followed ("1") sends operation "3" to unfollow, not followed ("2") sends "1" to
            // follow; any other state, including null, sends nothing.
            if ("1".equals(followState)) {
                presenter.operateAttention(uid, "3");
            } else if ("2".equals(followState)) {
                presenter.operateAttention(uid, "1");
            }
        }
    }

	private void updateFollowView(String state) {
		// Both the player's title bar and the page's follow button are updated; a state other than
		// "1" or "2" leaves both unchanged.
		if (mAliyunPlayerView != null && mAliyunPlayerView.getControlViewContainer() != null) {
			ControlViewContainer controlViewContainer = mAliyunPlayerView.getControlViewContainer();
			if ("1".equals(state)) {
				controlViewContainer.setFocusState(FocusState.ON);
			} else if ("2".equals(state)) {
				controlViewContainer.setFocusState(FocusState.OFF);
			}
		}
		if ("1".equals(state)) {
			followContainer.setSelected(true);
			followTxt.setText("已关注");
			followImg.setVisibility(View.GONE);
		} else if ("2".equals(state)) {
			followContainer.setSelected(false);
			followTxt.setText("关注");
			followImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mAliyunPlayerView != null) {
			//处理返回键
			if(!mAliyunPlayerView.onKeyDown(keyCode, event)){
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    public void share(){
        if(roomInfo != null){
            // With a room number of 123 the link is the base URL followed by "/h5l/123"; the room
            // title serves as both title and description, and nothing is shared before room info
            // loads.
            String targetUrl = ServerUrls.getBaseUrl() + "/h5l/" + roomInfo.roomnum; // 分享的url
            shareHelper.share(targetUrl, roomInfo.getCover(), roomInfo.roomtitle, roomInfo.roomtitle, null);
        }
    }

	@Override
	protected void onDestroy() {
		// Player, listeners, reward layout, IM client and record list are released before
		// super.onDestroy.
		ActivityManager.removeActivity(LiveRoomActivity.this);

        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.release();
            mAliyunPlayerView = null;
        }
        orientationHelper = null;
        if(listeners != null){
            listeners.clear();
            listeners = null;
        }
        if (rewardLayout != null) {
            rewardLayout.release();
        }
        if(imClient != null){
            imClient.release();
            imClient = null;
        }
        if(recordVideoList != null){
            recordVideoList.release();
            recordVideoList = null;
        }

		super.onDestroy();
	}

	@Override
	public void showCallbizInfo(NbybHttpResponse<CallbizInfoBean> response) {
		if (!response.ok) {
			return;
		}
		// response.data.info is read before the owner check, for every successful response.
		CallbizInfoBean.InfoBean infoBean = response.data.info;
		// 讲师本人不显示宝箱
		LoginBean loginBean = UserCache.getLoginBean();
		// When the logged-in user is this room's lecturer, the treasure view never receives info.
		if (loginBean != null && uid.equals(loginBean.userinfo.id)) {
			return;
		}

		treasureView.setInfo(infoBean, isFollowed);
	}

	@Override
	public void showImServer(NbybHttpResponse<ImServerBean> response) {
		if (!response.ok) {
			return;
		}
		// The talk fragment has no view yet, so the same response is replayed through a callback
		// after the view is created; LiveTalkHandler needs that fragment.
		if (pagerAdapter.getTalkFragment().getView() == null) {
			pagerAdapter.onTalkViewCreated(getSupportFragmentManager(), () -> showImServer(response));
			return;
		}
		ImServerBean imServerBean = response.data;
		String imHost = imServerBean.ip;
		int imPort = imServerBean.port;

		String cookies = CookieUtils.getCookies(LiveRoomActivity.this);
		// Missing cookies are passed as an empty string rather than null.
		if (cookies == null) {
			cookies = "";
		}

		// 连接imServer
		LiveTalkHandler liveTalkHandler = new LiveTalkHandler(pagerAdapter.getTalkFragment());
		imClient.setup(imHost, imPort, cookies, uid, liveTalkHandler);

		imClient.connect();

		// Listeners are told right after connect() is called.
		for (ChatListener c : listeners) {
			c.onConnected();
		}
	}

	/**
	 * 添加一个弹幕监听器
	 */
	public void addListener(ChatListener chatListener) {
		if (chatListener != null) {
			listeners.add(chatListener);
		}
	}

	/**
	 * 显示播放详情信息
	 */
	private void updateRoomInfo(room_roomInfo roomInfo) {
		// 上次直播时间暂未显示
		if (roomInfo.laststoptime != null) {
			String lastTime = "上次直播时间: " + roomInfo.laststoptime;
		}

		String title = roomInfo.notice;
		// A null notice is shown as the "lecturer offline" text.
		if (title == null) {
			title = "当前讲师不在线";
		}

		String cover = roomInfo.getCover();				// 封面图地址
		if (cover == null) {
			cover = "";
		}

		String avatar = roomInfo.getAvatar();
		if (avatar == null) {
			avatar = "";
		}

		// Without a room number the label is only the "房间号: " prefix.
		String roomId = "房间号: ";
		if (roomInfo.roomnum != null) {
			roomId = "房间号: " + roomInfo.roomnum;
		}

		// Openflag 2 is the off-air case, which shows the player's rest view in place of a stream.
		boolean showRestVideo = roomInfo.openflag == 2;

		if (mAliyunPlayerView != null) {
			mAliyunPlayerView.setCoverUrl(cover);
			mAliyunPlayerView.setAnchorInfo(avatar, title, "");

			if (showRestVideo) {
				mAliyunPlayerView.showRestView();
			}
		}
		if (mAliyunPlayerView != null && mAliyunPlayerView.getControlViewContainer() != null) {
			ControlViewContainer controlViewContainer = mAliyunPlayerView.getControlViewContainer();
			controlViewContainer.setRoomText(roomId);
		}
	}

    /**
     * 处理播放状态变化
     */
    private void handlePlayState(PlayState state, List<TalkRecord> talkList, List<String> recordList) {
        // A state other than these three changes neither openflag nor playback.
        boolean isLive = state == PlayState.PLAY_LIVE;
        boolean isRecord = state == PlayState.PLAY_RECORD;
        boolean isIdle = state == PlayState.STOP_PLAY;

        if (isLive) {
            updateOpenFlag(1);
            playLiveList(talkList);
        } else if (isRecord) {
            updateOpenFlag(1);
            playRecordList(recordList);
        } else if (isIdle) {
            updateOpenFlag(2);
            if (mAliyunPlayerView != null) {
                mAliyunPlayerView.showRestView();
            }
        }
    }

	/**
	 * 处理播放状态变化
	 */
	public void onPlayStateChanged(PlayState state, List<TalkRecord> talkList, List<String> recordList) {
		// With no room info the state is dropped rather than saved in pendingPlay, so it is not
		// replayed on resume.
		if (roomInfo == null) {
            ToastUtils.show("房间信息获取失败");
			return;
		}

		// Called before and after handlePlayState: handlePlayState can change openflag, and
		// openflag decides whether the online count or the fan count is shown.
		updateRoomStats(roomInfo);

		int joinwhere = roomInfo.joinwhere;
        LoginBean loginBean = UserCache.getLoginBean();
        boolean isLogin = loginBean != null;

        boolean isPlay = state == PlayState.PLAY_LIVE || state == PlayState.PLAY_RECORD;
        // Only playback is gated; STOP_PLAY is handled even for guests in a joinwhere 2 room.
        if (isPlay && joinwhere == 2 && !isLogin) {
            mAliyunPlayerView.setLoginTip(View.VISIBLE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo(LoginActivity.class, false);
                }
            });
            // 暂存数据，登录成功后重走此流程
            if (pendingPlay == null) {
                pendingPlay = new PendingPlay();
            }
            pendingPlay.state = state;
            pendingPlay.talkList = talkList;
            pendingPlay.recordList = recordList;
        } else {
            mAliyunPlayerView.setLoginTip(View.GONE, null);
            pendingPlay = null;
            handlePlayState(state, talkList, recordList);
            updateRoomStats(roomInfo);
        }
	}

	/**
	 * 更新观众数量
	 */
	private void updateRoomStats(room_roomInfo roomInfo) {
	    if (roomInfo == null) {
	        return;
        }
        updateViewerCount(roomInfo.onlinecount, roomInfo.fanscount, roomInfo.openflag);
    }

    /**
     * For openflag 1 the formatted online count is shown, for 2 the fan count; any other value
     * leaves the text unchanged.
     */
    public void updateViewerCount(long onlineCount, long fansCount, int openflag) {
		if (mAliyunPlayerView != null && mAliyunPlayerView.getControlViewContainer() != null) {
			ControlViewContainer controlViewContainer = mAliyunPlayerView.getControlViewContainer();
			if (openflag == 1) {
				String viewPerson = NumberFormatUtils.formatCount(onlineCount);
				controlViewContainer.setViewPeople(viewPerson);
			} else if (openflag == 2) {
				String viewPerson = NumberFormatUtils.formatCount(fansCount);			
				controlViewContainer.setViewPeople(viewPerson);
			}
		}
	}

	/**
	 * 更新openflag状态
	 */
	private void updateOpenFlag(int openflag) {
	    if (roomInfo != null) {
	        roomInfo.openflag = openflag;
        }
		// Switches pages without animation: page 1 while on air, page 3 while off air; other
		// values only update roomInfo.
		if (openflag == 1) { // 在播
			viewPager.setCurrentItem(1, false);
		} else if (openflag == 2) { // 没在播
			viewPager.setCurrentItem(3, false);
		}
	}

	private void bindPlayerControls(AliyunPlayerView aliyunPlayerView) {
		ControlViewContainer controlViewContainer = aliyunPlayerView.getControlViewContainer();
		controlViewContainer.setOnTitleBarClickListener(new ControlActionListener.OnTitleBarClickListener() {

            @Override
            public void onFollowClick() {
                handleFollowClick();
            }

            @Override
            public void onShareClick() {
                share();
            }
        });
		controlViewContainer.setOnControlBarClickListener(new ControlBarListener.OnControlBarClickListener() {
            @Override
            public void onSendClick(EditText seekBar) {
                LoginBean loginBean = UserCache.getLoginBean();
                if (loginBean == null) {
                    navigateTo(LoginActivity.class, false);
                    return;
                }
                // Users whose roles contain "3" may send without a bound mobile number.
                boolean isAdmin = loginBean.userinfo.roles.contains("3");
                if (!BindMobileActivity.isBound(true) && !isAdmin) {
                    // Unbound users are sent to bind a number, and the typed text stays in the
                    // box.
                    BindMobileActivity.start(LiveRoomActivity.this, 1123);
                } else {

                    // 获取输入框的值并发送
                    if (seekBar != null) {
                        String content = seekBar.getText().toString();
                        // Empty input is ignored, and the box is cleared only after a send.
                        if (!TextUtils.isEmpty(content)) {
                            imClient.sendDanmu(content, uid);
                            seekBar.setText("");
                        }
                    }
                }
            }

            @Override
            public void onInputClick() {
                if(UserCache.getLoginBean() == null){
                    navigateTo(LoginActivity.class,false);
                }else{
                    // Only logged-in users reach the listeners; guests go to login.
                    for (ChatListener chatListener : listeners) {
                        chatListener.onControlClick();
                    }
                }
            }

            @Override
            public void onDanmuSwitchClick() {
                DanmuState danmuState = controlViewContainer.getDanmuState();
                if (danmuState == DanmuState.Open) {
                    ToastUtils.show("已关闭弹幕");
                } else if (danmuState == DanmuState.Close) {
                    ToastUtils.show("已开启弹幕");
                }
            }
        });
	}

	/**
	 * A null list plays nothing; otherwise each record becomes one quality entry, in order, and
	 * the player auto-starts live mode without looping.
	 */
	private void playLiveList(List<TalkRecord> talkRecords) {
		if (talkRecords != null) {
			List<QualityInfo> qualityInfoList = new ArrayList<>();
			for (TalkRecord t : talkRecords) {
				QualityInfo qualityInfo = new QualityInfo(t.quality, t.url);
				qualityInfoList.add(qualityInfo);
			}

			String roomTitle = "";
			if (roomInfo != null && roomInfo.roomtitle != null) {
				roomTitle = roomInfo.roomtitle;
			}

			PlayerData playerData = new PlayerData.Builder()
					.setPlayMode(PlayMode.LIVE)  // 设置播放模式为直播
					.setLiveList(qualityInfoList)	   // 添加直播播放地址
					.setTitle(roomTitle)   // 设置标题
					.setAutoPlay(true)
					.setLooping(false)
					.build();

			if (mAliyunPlayerView != null) {
				mAliyunPlayerView.setPlayerData(playerData);
			}
		}
	}

	/**
	 * Each address becomes one RecordItem, in order, so the list and player indexes match.
	 */
	private void playRecordList(List<String> recordAddrs) {
		if (recordAddrs != null) {
			List<RecordItem> recordList = new ArrayList<>();
			RecordItem recordItem;
			for (String s : recordAddrs) {
				recordItem = new RecordItem(s);
				recordList.add(recordItem);
			}

			String roomTitle = "";
			if (roomInfo != null && roomInfo.roomtitle != null) {
				roomTitle = roomInfo.roomtitle;
			}

			PlayerData playerData = new PlayerData.Builder()
					.setPlayMode(PlayMode.RECORD)
					.setRecordList(recordList)
					.setTitle(roomTitle)
					.setAutoPlay(true)
					.setLooping(false)
					.build();

			if (mAliyunPlayerView != null) {
				// Keeps the highlighted row in the record list in step with the video the player
				// moves to.
				mAliyunPlayerView.setRecordListCallBack(new RecordListCallback() {
					@Override
					public void onVideoChanged(int pos) {
						if (recordVideoList != null) {
							recordVideoList.setCurrentVideoIndex(pos);
						}
					}
				});
				mAliyunPlayerView.setPlayerData(playerData);
			}
		}
	}

    public void showGift(GiftNotifBody body) {
	    if (body == null) {
	        return;
        }

        GiftNotifBody.GiftBean giftBean = body.f;
	    GiftNotifBody.ToUserBean toUser = body.tu;
		GiftNotifBody.UserBean user = body.u;

	    // A gift without gift, receiver or sender data is dropped without notice.
	    if (giftBean == null) {
	        return;
        }
        if (toUser == null) {
	        return;
        }
        if (user == null) {
			return;
		}

        // The sender id is parsed as an int, so a non-numeric id throws NumberFormatException;
        // avatar and gift image paths are resolved to full URLs.
        GiftItem giftItem = new GiftItem(Integer.parseInt(user.i), user.n, ServerUrls.resolveResUrl(user.a),
                giftBean.i, giftBean.n, ServerUrls.resolveResUrl(giftBean.s), body.n, 5000L);
        if (rewardLayout != null) {
			rewardLayout.addGift(giftItem);
		}
    }

    /**
	 * 显示弹幕
	 */
	public void showDanmuMessage(int userId, String content, int level, int style) {
		// Incoming danmu is drawn only while the player and its danmu controller exist.
		if (mAliyunPlayerView != null && mAliyunPlayerView.getDanmuController() != null) {
			mAliyunPlayerView.getDanmuController().addDanmu(userId, content, level, style);
		}
	}
	
	/**
	 * 发送弹幕
	 *
	 * @param message 弹幕内容
	 */
	public void sendDanmu(String message) {
   		// Adds the text to the local danmu view only; nothing is sent over imClient here.
   		if (mAliyunPlayerView != null && mAliyunPlayerView.getDanmuController() != null) {
			mAliyunPlayerView.getDanmuController().addText(message);
		}
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        orientationHelper.applyOrientation(this,mAliyunPlayerView);
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		//屏幕翻转时进行判断处理
		orientationHelper.applyOrientation(this,mAliyunPlayerView);
	}

	/**
	 * 切换到指定页
	 */
	public void selectPage(int index) {
		// Unlike updateOpenFlag, this switch is animated.
		if (viewPager != null) {
			viewPager.setCurrentItem(index, true);
		}
	}

    public void setRecordList(List<RecordListNotifBody.UrlBean> urlBeanList) {
        if (recordVideoList != null) {
            recordVideoList.setData(urlBeanList);
        }
    }

    @Override
	public void showAttentionOperator(NbybHttpResponse<attention_attentionOperator> response) {
		if (!response.ok) {
			return;
		}
		// Toasts confirm operation "1" or "3"; for either result the follow state is requested
		// again so the views match the server.
		attention_attentionOperator data = response.data;
		String operator = data.operator;
		// 操作字符串，1：添加关注  3：取消关注
		if (operator.equals("1")) {
			ToastUtils.show("已添加关注");
		} else if (operator.equals("3")) {
			ToastUtils.show("已取消关注");
		}

		// 重新拉取一次数据
		presenter.loadFollowState(uid);
	}

	@Override
	public void showRoomText(NbybHttpResponse<String> response) {
		if (!response.ok) {
			return;
		}

		// 更新关注状态
		followState = response.data;
		// isFollowed is derived from the same string, so both fields change together.
		isFollowed = "1".equals(followState);
		updateFollowView(followState);
	}
	
	@Override
	public void showError(ApiError error) {
		ToastUtils.show(error.message);
	}

	@Override
	protected void setImmersiveStatus() {
		StatusBarUtil.setColor(this, Color.BLACK, 0);
		StatusBarUtil.setLightMode(this, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share helper so share callbacks are delivered.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Puts the lecturer id into the "uid" extra that initData reads.
	 */
	public static void start(Context context, String uid) {
		Intent intent = new Intent(context, LiveRoomActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Only ACTION_DOWN is checked: a touch outside the focused view hides the keyboard, and
	    // the event is always passed on to super.
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyboardUtils.isTouchOutside(currentFocus, ev)) {
                KeyboardUtils.hideKeyboardFromActivity(LiveRoomActivity.this);
            }
        }
	    return super.dispatchTouchEvent(ev);
    }

    /**
     * Implemented by pages that need to react to the IM connection or to taps on the player's
     * input bar; registered through addListener.
     */
    public interface ChatListener {
		void onControlClick();
		void onConnected();
	}

}
