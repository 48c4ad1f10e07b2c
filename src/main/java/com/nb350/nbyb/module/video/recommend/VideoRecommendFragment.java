/*
 * Loads and shows the video recommend list. initData finds the refresh layout and the list, sets
 * up a two-column grid adapter and starts a refresh. The refresh asks the presenter for the hot
 * position list and for the per-category recommendations at the same time. Each answer comes back
 * on its own through showPstbizPage or showVtRemPage and replaces only its own half of the items.
 * showItems then joins the two halves with the hot items first, so the list comes out the same
 * whichever answer arrives first.
 */
package com.nb350.nbyb.module.video.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.nb350.nbyb.contract.VideoAlbumContract;
import com.nb350.nbyb.module.video.recommend.mutilist.VideoRecommendItem;
import com.nb350.nbyb.module.video.recommend.mutilist.VideoRecommendMultiAdapter;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.mvp.presenter.MvpPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页的推荐页: 热门视频 (one large card, then small cards two per row), then 为你推荐, one
 * section per video category. Pull to refresh reloads both.
 */
public class VideoRecommendFragment extends MvpFragment<MvpPresenter, MvpContract>
        implements VideoAlbumContract.VideoAlbumView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The position list of the hot videos, and how many it shows: one large card and four small.
     */
    private static final String HOT_PSTCODE = "video_rem_app";
    /**
     * Sent as the page size of page "1", so one request returns at most five hot entries.
     */
    private static final String HOT_SIZE = "5";
    /**
     * Videos per 为你推荐 section.
     */
    private static final String RECOMMEND_SIZE = "5";

    private NbRefreshLayout nbRefreshLayout;
    private VideoRecommendMultiAdapter adapter;

    /**
     * The two halves are kept apart so that rebuilding one answer's items leaves the items from
     * the other answer in place.
     */
    private List<VideoRecommendItem> hotItems = new ArrayList<>();
    private List<VideoRecommendItem> recommendItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_recommend;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        View root = getView();
        FragmentActivity activity = getActivity();
        // With no view or no activity, the fragment sets nothing up and sends no request.
        if (root == null || activity == null) return;
        nbRefreshLayout = root.findViewById(R.id.nbRefreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);

        nbRefreshLayout.setOnRefreshListener(this);
        adapter = createAdapter(activity, recyclerView);
        // The spinner is switched on by hand and onRefresh is called directly, because setting
        // refreshing from code does not call the refresh listener.
        nbRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private VideoRecommendMultiAdapter createAdapter(FragmentActivity activity, RecyclerView recyclerView) {
        // Two columns: sections and large cards span both, small cards one (their spanSize).
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        final VideoRecommendMultiAdapter adapter = new VideoRecommendMultiAdapter(activity);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item sets its own span out of the grid's 2 columns: 2 for a section header
                // or a large card, 1 for a small card, so two small cards share one row.
                return adapter.getData().get(position).spanSize;
            }
        });
        // The adapter opens the video room in setOnItemClick, which runs only while a listener is
        // set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onRefresh() {
        // Page "1" of HOT_PSTCODE with HOT_SIZE entries; the remaining filters are left null.
        presenter.loadPstbizPage("1", HOT_PSTCODE, HOT_SIZE, null, null, null, null, null);
        // Page "1" with RECOMMEND_SIZE videos per category; the first argument is left null.
        presenter.loadVtRemPage(null, "1", RECOMMEND_SIZE);
    }

    /**
     * Hot videos first, then the recommended sections.
     */
    private void showItems() {
        // Copies hotItems into a new list so that addAll never grows hotItems itself, and the
        // adapter gets a fresh list each time.
        List<VideoRecommendItem> items = new ArrayList<>(hotItems);
        items.addAll(recommendItems);
        adapter.setNewData(items);
    }

    @Override
    public void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> response, String pstcode) {
        // Pages for any other position code are ignored here.
        if (!HOT_PSTCODE.equals(pstcode)) return;
        if (response.ok) {
            List<VideoRecommendItem> items = adapter.buildHotItems(response.data);
            // If buildHotItems returns null, an empty list is stored instead, so showItems can
            // still copy it.
            hotItems = items != null ? items : new ArrayList<VideoRecommendItem>();
            showItems();
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> response) {
        // An ok answer with null data keeps the previous recommend items and shows no toast.
        if (response.ok && response.data != null) {
            recommendItems = adapter.buildRecommendItems(response.data);
            showItems();
        } else if (!response.ok) {
            ToastUtils.show(response.msg);
        }
        // The spinner stops only here or in showError; a hot-list answer alone never stops it.
        nbRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
        // nbRefreshLayout is still null when initData returned early.
        if (nbRefreshLayout != null) nbRefreshLayout.setRefreshing(false);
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
