/*
 * Shows the videos of one category passed in the arguments, under a header with the category's
 * cover and description when it has one. initData wires the refresh layout, the list adapter and
 * load-more, then starts a refresh. onRefresh and onLoadMoreRequested set pageIndex and call
 * loadPage, and the presenter answers in showPstbizPage or showError. The response's firstPage
 * flag decides whether rows are replaced or appended, and lastPage ends load-more. A failed later
 * page steps pageIndex back so the same page is asked for again.
 */
package com.nb350.nbyb.module.video.other;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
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
import com.nb350.nbyb.contract.VideoAlbumContract;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.mvp.presenter.MvpPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.io.Serializable;
import java.util.List;

/**
 * The page of one video category ("bundle_nmvideo_videoType"): its cover and description, then its
 * videos, 20 a page, with pull to refresh and load-more.
 */
public class VideoOtherFragment extends MvpFragment<MvpPresenter, MvpContract>
        implements VideoAlbumContract.VideoAlbumView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as the page size with every page request.
     */
    private static final int PAGE_SIZE = 20;

    private NbRefreshLayout nbRefreshLayout;
    private VideoLargeListAdapter adapter;
    private nmvideo_videoType videoType;
    /**
     * The page asked for by the last request: 1 after a refresh, raised by one per load-more.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_other;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A missing bundle and a missing key both end up as null here.
        Serializable type = arguments == null ? null : arguments.getSerializable("bundle_nmvideo_videoType");
        View root = getView();
        // Setup also needs the fragment's view and activity, so either being null stops it the
        // same way as a missing category.
        FragmentActivity activity = getActivity();
        // Without a category nothing is wired and nothing is requested.
        if (!(type instanceof nmvideo_videoType) || root == null || activity == null) return;
        videoType = (nmvideo_videoType) type;

        nbRefreshLayout = root.findViewById(R.id.nbRefreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        nbRefreshLayout.setOnRefreshListener(this);

        adapter = new VideoLargeListAdapter(activity, recyclerView, new VideoLargeItem());
        // Registers this fragment as the load-more listener for recyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The header is added before the first load, so it sits above the first page of videos.
        addHeader(recyclerView, videoType);

        // Calling onRefresh directly does not start the spinner, so it is shown here;
        // showPstbizPage or showError turn it off.
        nbRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Cover and description of the category; left out when it has no description.
     */
    private void addHeader(RecyclerView recyclerView, nmvideo_videoType type) {
        // Without a description no header is added, cover included.
        if (TextUtils.isEmpty(type.getDescr())) return;
        // Inflating with the list's parent but attachToRoot false gives the header that parent's
        // layout params without adding it there.
        View header = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.video_other_header, (ViewGroup) recyclerView.getParent(), false);
        SimpleDraweeView sdvCover = header.findViewById(R.id.sdv_cover);
        TextView tvDesc = header.findViewById(R.id.tv_desc);
        sdvCover.setImageURI(Uri.parse(String.valueOf(type.getCover())));
        tvDesc.setText(type.getDescr());
        adapter.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested again; its rows replace the list when the response marks firstPage.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; e.g. after page 2 the next load-more asks for page 3.
        pageIndex++;
        loadPage();
    }

    private void loadPage() {
        // Only the page index, the category's pstcode, the page size and the category code are
        // passed; the other arguments stay null.
        presenter.loadPstbizPage(pageIndex + "", videoType.getPstcode(), PAGE_SIZE + "", null, null,
                videoType.getCode(), null, null);
    }

    @Override
    public void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> response, String pstcode) {
        nbRefreshLayout.setRefreshing(false);
        if (response.ok && response.data != null) {
            pstbiz_pagelist data = response.data;
            // The first page replaces the list, later pages are appended.
            if (data.firstPage) {
                adapter.setNewData(data.list);
            } else if (data.list != null) {
                adapter.addData(data.list);
            }
            if (data.lastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            ToastUtils.show(response.msg);
            // A failed first page only shows the message. A failed later page steps back, e.g.
            // page 3 failing returns pageIndex to 2, so the next load-more asks for 3 again.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
        // The null checks cover an error arriving after initData stopped early and never built the
        // layout or adapter.
        if (nbRefreshLayout != null) nbRefreshLayout.setRefreshing(false);
        if (adapter != null && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    // region unused

    @Override
    public void showVideoUser(NbybHttpResponse<nmvideo_videoUser> response) {
    }

    @Override
    public void showVideoTypes(NbybHttpResponse<List<nmvideo_videoType>> response) {
    }

    @Override
    public void showAlbumData(NbybHttpResponse<nmvideo_albumData> response) {
    }

    @Override
    public void showCmList(NbybHttpResponse<nmvideo_cmList> response) {
    }

    @Override
    public void showPstbizList(NbybHttpResponse<List<pstbiz_list>> response, String pstcode) {
    }

    @Override
    public void showAlbumUser(NbybHttpResponse<nmvideo_albumUser> response) {
    }

    @Override
    public void showOperator(NbybHttpResponse<nmvideo_operator> response) {
    }

    @Override
    public void showDictList(NbybHttpResponse<List<dict_child>> response) {
    }

    @Override
    public void showText(NbybHttpResponse<String> response) {
    }

    @Override
    public void showVideoData(NbybHttpResponse<nmvideo_videoData> response) {
    }

    @Override
    public void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> response) {
    }

    @Override
    public void showVideoInfo(NbybHttpResponse<nmvideo_videoInfo> response) {
    }

    @Override
    public void showAlbumInfo(NbybHttpResponse<nmvideo_albumInfo> response) {
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> response) {
    }

    // endregion
}
