/*
 * Shows one video album: a collapsing header and a pinned header with album details, a strip of
 * tags, and a paged list of videos for the selected tag. Loading is chained through presenter
 * callbacks. A refresh requests album info, album data and, when logged in, the user's album
 * status. Album info then requests the tag list, and the arrival of that list selects a tag and
 * fetches its first page. Later pages come from load-more requests that advance the shared page
 * counter, and every page request needs both albumInfo and selectedTag to be set.
 */
package com.nb350.nbyb.v150.video_album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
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
import com.nb350.nbyb.comm.adapter.VideoLargeListAdapter;
import com.nb350.nbyb.comm.item.VideoLargeItem;
import com.nb350.nbyb.contract.VideoAlbumContract.VideoAlbumView;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.mvp.presenter.MvpPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.v150.video_album.header.CollapseHeader;
import com.nb350.nbyb.v150.video_album.header.PinHeader;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoAlbumActivity extends MvpActivity<MvpPresenter, MvpContract> implements VideoAlbumView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.collapseHeader)
    CollapseHeader collapseHeader;
    @BindView(R.id.pinHeader)
    PinHeader pinHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refreshView)
    NbRefreshLayout srlRefreshView;

    private AlbumTagAdapter tagAdapter;
    private VideoLargeListAdapter contentAdapter;
    /**
     * Album to show, read from the launch intent; it is -1 when the extra is absent.
     */
    private int albumId;

    /**
     * Page number of the video list, reset to 1 on each tag selection and stepped by load-more.
     */
    private int page;
    private AlbumTag selectedTag;

    private nmvideo_albumInfo albumInfo;
    private nmvideo_albumUser albumUser;


    /**
     * Launches the screen for an album; the id travels under the same key that initData reads.
     */
    public static void start(Context context, int albumId) {
        Intent intent = new Intent(context, VideoAlbumActivity.class);
        intent.putExtra("intent_aid", albumId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_album;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        albumId = getIntent().getIntExtra("intent_aid", -1);
        // Without an album id nothing is set up, so the adapters stay null.
        if (albumId == -1)
            return;
        bindAppBarScroll(appBarLayout, toolbar);
        srlRefreshView.setOnRefreshListener(this);
        tagAdapter = createTagAdapter(rvTag);
        contentAdapter = new VideoLargeListAdapter(this, rvContent, new VideoLargeItem());
        contentAdapter.setOnLoadMoreListener(this, rvContent);

        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        tagAdapter = null;
        contentAdapter = null;
        selectedTag = null;
        albumInfo = null;
        albumUser = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also reloads the status when the screen comes back, for example after returning from the
        // login screen that initPresenter opens.
        loadAlbumStatus();
    }

    @Override
    protected void setImmersiveStatus() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.fitStatusBar(pinHeader.getllStatusBar(), -1, 0);
        StatusBarUtil.fitStatusBar(collapseHeader.getllStatusBar(), -1, 0);
        StatusBarUtil.setLightMode(this, true);
    }

    private void bindAppBarScroll(AppBarLayout appBarLayout, Toolbar toolbar) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int scrollDistance = DensityUtils.dp2px(64);

            // the toolbar fades in over the last 64dp before the header is fully collapsed
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int toolbarOffset = appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset);
                if (toolbarOffset < 0 || toolbarOffset > scrollDistance) {
                    toolbar.setVisibility(View.GONE);
                    return;
                }

                // Example: with a 300px scroll range and 192px for 64dp, an offset of -200 leaves
                // 100px, giving alpha 1 - 100/192 ≈ 0.48. At -300 the toolbar is fully opaque, and
                // at -50 it is gone.
                toolbar.setAlpha(1.0f - toolbarOffset / (float) scrollDistance);
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    private AlbumTagAdapter createTagAdapter(RecyclerView rvTag) {
        AlbumTagAdapter adapter = new AlbumTagAdapter(this, rvTag);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Remembers the tag so that load-more requests keep using its code.
                selectedTag = adapter.getData().get(position);

                // A new tag restarts at page 1; showPstbizPage replaces the list when the response
                // is flagged as the first page.
                page = 1;
                loadPage();
            }
        });
        return adapter;
    }

    @Override
    public void onRefresh() {
        // Only album info is requested here. Tags and videos follow from showAlbumInfo, so a
        // refresh also reloads the current tag's first page.
        presenter.getAlbumInfo("" + albumId);
        loadOperator();
        loadAlbumStatus();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request, and showPstbizPage steps it back if that
        // page fails.
        page++;
        loadPage();
    }

    private void loadPage() {
        // Skips the request until album info has arrived and a tag is chosen, because both supply
        // query values.
        if (albumInfo == null || selectedTag == null)
            return;
        // Passes the page number, the album's list code, a page size of 20, the tag's code and the
        // album id.
        presenter.getPstbizPage(page + "",
                albumInfo.getListpstcode(), "20", null,
                selectedTag.tag.code, null, albumId + "", null);
    }

    @Override
    public void showOperator(NbybHttpResponse<nmvideo_operator> res) {
        if (res.ok) {
            // Codes 7 and 8 both reload album data, the user's status and the author's room info
            // so the headers show the new state. Any other code is ignored.
            int operator = res.data.getOperator();
            switch (operator) {
                case 7:
                    loadOperator();
                    loadAlbumStatus();
                    reportAuthorVisit();
                    break;
                case 8:
                    loadOperator();
                    loadAlbumStatus();
                    reportAuthorVisit();
                    break;
            }
        } else ToastUtils.show(res.msg);
    }

    private void loadOperator() {
        presenter.getAlbumData(albumId + "");
    }

    private void loadAlbumStatus() {
        // Album status is per user, so it is only requested when a login is cached.
        if (UserCache.getLoginBean() != null) {
            presenter.getAlbumUser(albumId + "");
        }
    }

    private void reportAuthorVisit() {
        // The author's uid comes from album info, so calls made before it arrives are dropped.
        // showAlbumInfo calls this again once it is set.
        if (albumInfo != null) {
            presenter.getRoomInfo(albumInfo.getUid() + "");
        }
    }

    /**
     * Sends an operation on the album based on the user's status: status 1 sends code 8 and status
     * 2 sends code 7, and the result comes back through showOperator. Without a cached login it
     * opens the login screen instead. With no status loaded yet, or with any other status, it does
     * nothing.
     */
    public void initPresenter() {
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
        } else if (albumUser != null) {
            int status = albumUser.getStatus();
            switch (status) {
                case 1:
                    presenter.operate(null, null, null, null, albumId + "", "8");
                    break;
                case 2:
                    presenter.operate(null, null, null, null, albumId + "", "7");
                    break;
            }
        }
    }

    @Override
    public void showError(ApiError err) {
        ToastUtils.show(err.message);
        // Stops the pull-to-refresh spinner, which may be waiting on the failed request.
        srlRefreshView.setRefreshing(false);
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> res) {
        if (res.ok) {
            if (res.data != null)
                collapseHeader.set_room_roomInfo(res.data);
        } else ToastUtils.show(res.msg);
    }

    @Override
    public void showAlbumInfo(NbybHttpResponse<nmvideo_albumInfo> res) {
        if (res.ok) {
            albumInfo = res.data;
            collapseHeader.set_nmvideo_albumInfo(albumInfo);
            pinHeader.set_nmvideo_albumInfo(albumInfo);

            // Tags are requested only now, so the tag selection that follows finds albumInfo set
            // and loadPage can send its request.
            presenter.getDictChild("videoindex");
            reportAuthorVisit();
        } else ToastUtils.show(res.msg);
        // The spinner stops on success or failure, because album info is what a refresh waits for.
        srlRefreshView.setRefreshing(false);
    }

    @Override
    public void showAlbumUser(NbybHttpResponse<nmvideo_albumUser> res) {
        if (res.ok) {
            albumUser = res.data;
            collapseHeader.set_nmvideo_albumUser(albumUser);
            pinHeader.set_nmvideo_albumUser(albumUser);
        } else ToastUtils.show(res.msg);
    }

    @Override
    public void showAlbumData(NbybHttpResponse<nmvideo_albumData> res) {
        if (res.ok) {
            collapseHeader.set_nmvideo_albumData(res.data);
        } else ToastUtils.show(res.msg);
    }

    @Override
    public void showDictList(NbybHttpResponse<List<dict_child>> res) {
        if (res.ok) {
            List<dict_child> lists = res.data;
            ArrayList<AlbumTag> newData = tagAdapter.buildItems(lists);
            // A null list yields no tags, so no page is requested.
            tagAdapter.setNewData(newData);
        } else ToastUtils.show(res.msg);
    }

    @Override
    public void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> res, String tag) {
        if (res.ok) {
            List<pstbiz_pagelist.ListBean> list = res.data.list;
            // A first page replaces whatever the previous tag or refresh left, and later pages are
            // appended.
            if (res.data.firstPage)
                contentAdapter.setNewData(list);
            else
                contentAdapter.addData(list);

            // loadMoreEnd stops further load-more requests, while loadMoreComplete lets scrolling
            // trigger the next page.
            if (res.data.lastPage)
                contentAdapter.loadMoreEnd();
            else
                contentAdapter.loadMoreComplete();
        } else {
            // The failed page is requested again when the user retries.
            page--;
            contentAdapter.loadMoreFail();
        }
    }


    // region unused method

    @Override
    public void showPstbizList(NbybHttpResponse<List<pstbiz_list>> res, String tag) {

    }

    @Override
    public void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> res) {

    }

    @Override
    public void showCmList(NbybHttpResponse<nmvideo_cmList> res) {

    }

    @Override
    public void showVideoData(NbybHttpResponse<nmvideo_videoData> res) {

    }

    @Override
    public void showVideoInfo(NbybHttpResponse<nmvideo_videoInfo> res) {

    }

    @Override
    public void showVideoUser(NbybHttpResponse<nmvideo_videoUser> res) {

    }

    @Override
    public void showVideoTypes(NbybHttpResponse<List<nmvideo_videoType>> res) {

    }

    @Override
    public void showText(NbybHttpResponse<String> res) {

    }

    // endregion
}
