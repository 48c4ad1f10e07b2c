/*
 * Plays one video and shows its details, its album, the album's videos and paged comments.
 * initData reads the videoId extra, builds the helpers and calls reload, which sends presenter
 * requests. Each show callback stores its result and may start further requests: video info leads
 * to the play URL, album info and album user; album info leads to album videos and the author's
 * room info; the play URL builds PlayerData and starts playback. User actions go through
 * presenter.operate with a numeric operator code, and showOperator refreshes whatever that action
 * changed.
 */
package com.nb350.nbyb.v150.video_room;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.video.nmvideo_albumData;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.bean.video.nmvideo_cmList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.bean.video.nmvideo_videoData;
import com.nb350.nbyb.bean.video.nmvideo_videoInfo;
import com.nb350.nbyb.bean.video.nmvideo_videoType;
import com.nb350.nbyb.bean.video.nmvideo_videoUser;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.VideoAlbumContract;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.mvp.presenter.MvpPresenter;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.ActivityManager;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.video_room.view.VideoRoomBar;
import com.nb350.nbyb.v150.video_room.view.VideoRoomHeader;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.PlayerData;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.helper.OrientationHelper;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页面
 */
public class VideoRoomActivity extends MvpActivity<MvpPresenter, MvpContract>
        implements VideoAlbumContract.VideoAlbumView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.playerView)
    AliyunPlayerView aliyunPlayerView;
    @BindView(R.id.videoRoomHeader)
    VideoRoomHeader videoRoomHeader;
    @BindView(R.id.videoRoomBar)
    VideoRoomBar videoRoomBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Public so the comment header can read it when tapped; stays null until showAlbumInfo
     * succeeds.
     */
    public nmvideo_albumInfo albumInfo;//专辑信息
    /**
     * Set when a reply button is tapped, and sendReply reads its uid as the reply target. Nothing
     * in this class resets it to null except onDestroy.
     */
    public nmvideo_cmList.ListBean replyComment;//当前被回复的评论
    private String videoId;
    private nmvideo_videoInfo videoInfo;
    private nmvideo_videoUser videoUser;
    private nmvideo_albumUser albumUser;
    private OrientationHelper orientationHelper;//屏幕方向帮助类
    private CommentAdapter commentAdapter;//评论adapter
    private ShareHelper shareHelper;
    /**
     * 1-based comment page number. It is raised before a load-more request and lowered again when
     * that request fails.
     */
    private int pageIndex;

    /**
     * Callers pass the video id here; without the extra, initData returns before creating any
     * helper.
     */
    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoRoomActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_video_room;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        videoId = getIntent().getStringExtra("videoId");
        if (videoId == null) return;
        orientationHelper = createOrientationHelper(aliyunPlayerView, this);
        // The adapter must exist before reload, because the comment and album page callbacks write
        // into it.
        commentAdapter = createCommentAdapter(rvContent, this);
        shareHelper = createShareHelper(this);
        reload();
    }

    private ShareHelper createShareHelper(VideoRoomActivity activity) {
        ShareHelper shareHelper = new ShareHelper(activity);
        shareHelper.init();
        return shareHelper;
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        // Video info starts the album chain. pageIndex is reset to 1 before loadComments so the
        // first page is requested.
        presenter.loadVideoInfo(videoId);
        loadVideoDetail();
        pageIndex = 1;
        loadComments();
    }

    /**
     * load专辑视频
     */
    private void loadAlbumVideos() {
        if (albumInfo != null) {
            // Requests page 1 with 20 items for the album's list code and album id; showPstbizPage
            // matches the response by that list code.
            presenter.loadPstbizPage("1",
                    albumInfo.getListpstcode(),
                    "20",
                    null,
                    null,
                    null,
                    albumInfo.getId() + "",
                    null);
        }
    }

    /**
     * load评论
     */
    private void loadComments() {
        // Comments are fetched 10 per page.
        presenter.loadCommentList(videoId, pageIndex + "", "10");
    }

    /**
     * 已登录时加载专辑用户信息
     */
    private void reportVideoPlay() {
        // Loads the album-user state for the video's album, which is used for follow status. It
        // only runs when someone is logged in and video info has arrived.
        if (videoInfo != null && UserCache.getLoginBean() != null)
            presenter.loadAlbumUser(videoInfo.getAid() + "");
    }

    /**
     * 加载专辑作者的房间信息
     */
    private void reportAlbumPlay() {
        // Loads the room info of the album's owner uid.
        if (albumInfo != null) {
            presenter.loadRoomInfo(albumInfo.getUid() + "");
        }
    }

    /**
     * load视频详情
     */
    private void loadVideoDetail() {
        // Video data is always loaded; per-user state is loaded only when someone is logged in.
        presenter.loadVideoData(videoId);
        if (UserCache.getLoginBean() != null) {
            presenter.loadVideoUser(videoId);
        }
    }

    @Override
    public void showError(ApiError response) {
        ToastUtils.show(response.message);
        // Paging is touched only past page 1. If a load-more was in flight, the increment is
        // undone so a retry asks for the same page.
        if (pageIndex > 1) {
            if (commentAdapter.isLoading()) pageIndex--;
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> response) {
        if (response.ok) {
            room_roomInfo data = response.data;
            videoRoomHeader.set_room_roomInfo(data);
        }
    }

    @Override
    public void showVideoInfo(NbybHttpResponse<nmvideo_videoInfo> response) {
        if (response.ok) {
            nmvideo_videoInfo data = response.data;
            this.videoInfo = data;
            videoRoomHeader.set_nmvideo_videoInfo(data);
            aliyunPlayerView.setCoverUrl(data.getCover());//设置封面
            // The play URL arrives in showText, which builds and starts the player.
            presenter.loadPlayUrl(videoId);//获取视频播放地址
            presenter.loadAlbumInfo(data.getAid() + "");
            reportVideoPlay();
        }
    }

    @Override
    public void showAlbumInfo(NbybHttpResponse<nmvideo_albumInfo> response) {
        if (response.ok) {
            albumInfo = response.data;
            videoRoomHeader.set_nmvideo_albumInfo(albumInfo);
            loadAlbumVideos();//load专辑视频
            reportAlbumPlay();
        }
    }

    @Override
    public void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> response, String listpstcode) {
        // Responses are dropped when album info is absent or its list code differs from the one
        // the response was requested for.
        if (albumInfo == null || !albumInfo.getListpstcode().equals(listpstcode)) return;
        if (response.ok) {
            pstbiz_pagelist data = response.data;
            commentAdapter.recommendAdapter.setNewData(data.list);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> response) {

    }

    @Override
    public void showCmList(NbybHttpResponse<nmvideo_cmList> response) {
        if (response.ok) {
            nmvideo_cmList data = response.data;
            commentAdapter.commentCountView.setText(String.valueOf("评论（" + data.getTotalRow() + "）"));
            List<nmvideo_cmList.ListBean> list = data.getList();
            // The first page replaces the list, for example after a reply resets paging to 1;
            // later pages are appended.
            if (response.data.isFirstPage()) {
                commentAdapter.setNewData(list);
            } else {
                commentAdapter.addData(list);
            }
            // Example: page 3 of 3 calls loadMoreEnd and stops paging; page 2 of 3 calls
            // loadMoreComplete, so the next scroll to the end calls onLoadMoreRequested. Page 1
            // with 0 total pages also ends paging.
            if (data.getPageNumber() >= data.getTotalPage()) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
            }
        } else {
            // A failed later page undoes the increment made in onLoadMoreRequested.
            if (pageIndex > 1) {
                pageIndex--;
                commentAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showDictList(NbybHttpResponse<List<dict_child>> response) {

    }

    @Override
    public void showVideoData(NbybHttpResponse<nmvideo_videoData> response) {
        if (response.ok) {
            nmvideo_videoData data = response.data;
            videoRoomHeader.set_nmvideo_videoData(data);
            videoRoomBar.set_nmvideo_videoData(data);
        }
    }

    @Override
    public void showVideoUser(NbybHttpResponse<nmvideo_videoUser> response) {
        if (response.ok) {
            nmvideo_videoUser data = response.data;
            this.videoUser = data;
            videoRoomBar.set_nmvideo_videoUser(data);
            videoRoomHeader.set_nmvideo_videoUser(data);
        }
    }

    @Override
    public void showAlbumUser(NbybHttpResponse<nmvideo_albumUser> response) {
        if (response.ok) {
            this.albumUser = response.data;
            videoRoomHeader.set_nmvideo_albumUser(albumUser);
        }
    }

    @Override
    public void showVideoTypes(NbybHttpResponse<List<nmvideo_videoType>> response) {

    }

    @Override
    public void showAlbumData(NbybHttpResponse<nmvideo_albumData> response) {

    }

    @Override
    public void showPstbizList(NbybHttpResponse<List<pstbiz_list>> response, String articlecode) {

    }

    @Override
    public void showText(NbybHttpResponse<String> response) {
        if (response.ok) {
            String url = response.data;
            // Falls back to an empty title if video info has not arrived.
            String title = this.videoInfo != null ? this.videoInfo.getTitle() : "";
            ArrayList<QualityInfo> infos = new ArrayList<>();
            // The player gets one quality entry with an empty name holding the fetched URL, and is
            // set to play automatically.
            infos.add(new QualityInfo("", url));
            PlayerData playerData = new PlayerData.Builder()
                    .setPlayMode(PlayMode.VIDEO)
                    .setQualityList(infos)
                    .setTitle(title)
                    .setAutoPlay(true)
                    .setShowTitle(true)
                    .build();
            aliyunPlayerView.setPlayerData(playerData);
        }
    }

    @Override
    public void showOperator(NbybHttpResponse<nmvideo_operator> response) {
        if (response.ok) {
            // The codes match those sent through operate below. Codes 1 to 5 refresh the video's
            // counts and the user's state. Code 6 clears the input, hides the keyboard and reloads
            // comments from page 1. Codes 7 and 8 reload follow state and room info.
            switch (response.data.getOperator()) {
                case 1://视频点赞
                case 2://视频取消点赞
                case 3://视频收藏
                case 4://取消视频收藏
                case 5://视频评论
                    loadVideoDetail();
                    break;
                case 6://回复评论
                    videoRoomBar.setEtInputTxt("");
                    videoRoomBar.setKeyboardVisible(false);
                    pageIndex = 1;
                    loadComments();
                    break;
                case 7://专辑关注
                case 8://取消专辑关注
                    reportVideoPlay();
                    reportAlbumPlay();
                    break;
            }
        }
    }

    @Override
    public void setImmersiveStatus() {
        // Black status bar with light mode turned off.
        StatusBarUtil.setColor(this, 0xFF000000, 0);
        StatusBarUtil.setLightMode(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share helper can finish share flows it started.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the player's layout for the new orientation and hides the input keyboard.
        orientationHelper.applyOrientation(this, aliyunPlayerView);
        videoRoomBar.setKeyboardVisible(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        orientationHelper.applyOrientation(this, aliyunPlayerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationHelper.applyOrientation(this, aliyunPlayerView);
        // Null-checked because onDestroy releases the player and clears the field.
        if (aliyunPlayerView != null) aliyunPlayerView.resume();
        // Refreshes per-user state on return, for example after the login screen opened by the
        // actions below.
        reportResume();
    }

    /**
     * 返回页面时刷新登录用户相关数据
     */
    private void reportResume() {
        if (UserCache.getLoginBean() != null) {
            presenter.loadVideoUser(videoId);
            // Album user state is only requested once video info has supplied the album id.
            if (videoInfo != null) presenter.loadAlbumUser(videoInfo.getAid() + "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunPlayerView != null) aliyunPlayerView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops held data before the base class finishes destruction.
        ActivityManager.removeActivity(this);
        if (aliyunPlayerView != null) {
            aliyunPlayerView.release();
            aliyunPlayerView = null;
        }
        orientationHelper = null;
        shareHelper = null;
        commentAdapter = null;
        videoInfo = null;
        videoUser = null;
        albumInfo = null;
        albumUser = null;
        replyComment = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees the key first. When its onKeyDown returns false, the activity returns
        // false without calling super, so default handling such as back is skipped.
        if (aliyunPlayerView != null && !aliyunPlayerView.onKeyDown(keyCode, event)) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first; showCmList and showError undo it if the request fails.
        pageIndex++;
        loadComments();
    }

    public void sendReply(String content) {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        // With no selected comment the reply has no target uid. Reply text goes in the fourth
        // operate argument, while comment text goes in the second.
        String touid = replyComment != null ? replyComment.getUid() + "" : null;
        presenter.operate(videoId, null, touid, content, null, "6");
    }

    public void sendComment(String content) {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        presenter.operate(videoId, content, null, null, null, "5");
    }

    public void togglePraise() {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        if (videoUser == null) return;
        // Flag 1 sends operator 2, which showOperator labels cancel like; flag 2 sends 1, which is
        // like. Any other value, or a missing videoUser, sends nothing.
        int praisedflag = videoUser.getPraisedflag();
        if (praisedflag == 1) {
            presenter.operate(videoId, null, null, null, null, "2");
        } else if (praisedflag == 2) {
            presenter.operate(videoId, null, null, null, null, "1");
        }
    }

    public void toggleFavorite() {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        if (videoUser == null) return;
        int favoriteflag = videoUser.getFavoriteflag();
        // Same pattern as praise: flag 1 sends 4 (cancel favorite), flag 2 sends 3 (favorite).
        if (favoriteflag == 1) {
            presenter.operate(videoId, null, null, null, null, "4");
        } else if (favoriteflag == 2) {
            presenter.operate(videoId, null, null, null, null, "3");
        }
    }

    public void toggleFollow() {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        if (videoInfo == null) return;
        if (albumUser == null) return;
        int aid = videoInfo.getAid();
        int status = albumUser.getStatus();
        // Status 1 sends 8 (unfollow album) and status 2 sends 7 (follow), both keyed by album id
        // with no video id.
        if (status == 1) {
            presenter.operate(null, null, null, null, aid + "", "8");
        } else if (status == 2) {
            presenter.operate(null, null, null, null, aid + "", "7");
        }
    }

    public void shareVideo() {
        if (shareHelper != null && videoInfo != null) {
            // Builds the share link from the server base URL plus the video id; the title fills
            // two of the text arguments.
            String url = ServerUrls.getBaseUrl() + "/h5v/" + videoInfo.getId();
            shareHelper.share(url,
                    videoInfo.getCover(),
                    videoInfo.getTitle(),
                    videoInfo.getTitle(),
                    null);
        }
    }

    private CommentAdapter createCommentAdapter(RecyclerView recyclerView,
                                                VideoRoomActivity activity) {
        CommentAdapter commentAdapter = new CommentAdapter(activity, recyclerView);
        commentAdapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(final int position, nmvideo_cmList.ListBean bean) {
                if (UserCache.getLoginBean() == null) {
                    navigateTo(LoginActivity.class, false);
                    return;
                }
                // Replying needs a login and a bound mobile number; without the number the bind
                // screen opens with request code 1123.
                if (!BindMobileActivity.isBound(true)) {
                    BindMobileActivity.start(activity, 1123);
                    return;
                }
                // Remembers the target comment before showing the keyboard, so sendReply can read
                // it.
                replyComment = bean;
                videoRoomBar.setKeyboardVisible(true);
            }
        });
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(activity, recyclerView);
        return commentAdapter;
    }

    /**
     * 初始化屏幕方向帮助类
     */
    private OrientationHelper createOrientationHelper(AliyunPlayerView aliyunPlayerView,
                                                      VideoRoomActivity activity) {
        // applyOrientation is later called on configuration, focus and resume changes. This method
        // also wires the player title bar's share button to shareVideo.
        OrientationHelper orientationHelper = new OrientationHelper();
        aliyunPlayerView.getControlViewContainer().setOnTitleBarClickListener(
                new ControlActionListener.OnTitleBarClickListener() {
                    @Override
                    public void onShareClick() {
                        activity.shareVideo();
                    }
                });
        return orientationHelper;
    }

}
