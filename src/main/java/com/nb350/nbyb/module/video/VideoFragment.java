/*
 * Hosts the video section: a tab strip and a ViewPager whose page 0 is the recommend page, with
 * one later page per video type. Types load through the presenter on start and on pull-to-refresh.
 * showVideoTypes builds the pager on the first successful result and then turns refresh off.
 * selectCategory maps a category code to a page; if no types are cached yet, it fetches them
 * directly, builds the pager if needed, then selects the page. Most VideoAlbumView callbacks are
 * left empty here.
 */
package com.nb350.nbyb.module.video;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.VideoAlbumContract;
import com.nb350.nbyb.mvp.model.MvpContract;
import com.nb350.nbyb.mvp.presenter.MvpPresenter;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;

import java.util.List;

import rx.Subscription;

public class VideoFragment extends MvpFragment<MvpPresenter, MvpContract> implements VideoAlbumContract.VideoAlbumView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.nbRefreshLayout)
    NbRefreshLayout nbRefreshLayout;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    /**
     * The last types kept by showVideoTypes; null until the first success. selectCategory looks
     * category codes up in this list.
     */
    private List<nmvideo_videoType> videoTypes;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listener is set before the first load so that later pulls call onRefresh.
        nbRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Loads types with the fixed argument "20", the same value loadVideoTypes sends; the
        // result arrives in showVideoTypes or showError.
        presenter.loadVideoTypes("20");
    }

    @Override
    public void showError(ApiError e) {
        ToastUtils.show(e.message);
        // Stops the spinner so a failed load does not leave it running.
        nbRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showVideoTypes(NbybHttpResponse<List<nmvideo_videoType>> response) {
        if (response.ok) {
            videoTypes = response.data;
            // The pager is built only once. Later successful loads update videoTypes but leave the
            // existing pages and tabs as they are.
            if (vpPage.getAdapter() == null) {
                setupPager(videoTypes);
            }
            // After the first success, pull-to-refresh is disabled, so a pull no longer triggers
            // onRefresh.
            nbRefreshLayout.setEnabled(false);
        } else {
            ToastUtils.show(response.msg);
        }
        // The spinner stops for both outcomes.
        nbRefreshLayout.setRefreshing(false);
    }

    private void setupPager(List<nmvideo_videoType> list) {
        // Uses the child fragment manager so the page fragments belong to this fragment.
        VideoPagerAdapter videoPagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), list);
        vpPage.setAdapter(videoPagerAdapter);
        // The tab strip follows the pager, so it is bound only after the adapter is set.
        new NavigateTabAdapter(rvTab).bindViewPager(vpPage);
    }

    /**
     * Switches pages without animation; does nothing while the views are unbound.
     */
    public void selectPage(int page) {
        if (vpPage != null) {
            vpPage.setCurrentItem(page, false);
        }
    }

    /**
     * 选择要展示的分类
     *
     * @param categoryCode 分类 categoryCode
     */
    public void selectCategory(String categoryCode) {
        if (videoTypes != null) {
            int pageIndex = findPageIndex(videoTypes, categoryCode);
            selectPage(pageIndex);
        } else {
            // Types are not cached yet, so they are fetched to work out the index. This path also
            // sets videoTypes and builds the pager when it does not exist yet.
            loadVideoTypes(categoryCode);
        }
    }

    private void loadVideoTypes(final String categoryCode) {
        Subscription subscribe = ApiClient.getInstance(getActivity())
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchVideoTypes(ApiParams.categoryParams("20"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<List<nmvideo_videoType>>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<List<nmvideo_videoType>> response) {
                        if (response.ok) {
                            List<nmvideo_videoType> list = response.data;
                            // Reuses showVideoTypes to cache the list and build the pager only
                            // when the views exist and no pager exists yet; otherwise the cache is
                            // left unchanged here.
                            if (vpPage != null && vpPage.getAdapter() == null) {
                                showVideoTypes(response);
                            }
                            // The page is picked from this response's list, not from the cached
                            // one.
                            int pageIndex = findPageIndex(list, categoryCode);
                            selectPage(pageIndex);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<nmvideo_videoType>> response) {
                        // Retry sends the fetch again with the same category code.
                        loadVideoTypes(categoryCode);
                    }
                });
        // The subscription goes to the presenter only when a presenter exists.
        if (presenter != null) {
            presenter.addSubscription(subscribe);
        }
    }

    /**
     * 第 0 页是推荐页, 分类从第 1 页开始; 找不到时返回 0
     */
    private int findPageIndex(List<nmvideo_videoType> list, String categoryCode) {
        int pageIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            // categoryCode must not be null, since equals is called on it.
            if (categoryCode.equals(list.get(i).getCode())) {
                // ++i turns the list index into a page index: with codes [a, b, c], code b matches
                // at i = 1 and returns page 2.
                return ++i;
            }
        }
        return pageIndex;
    }

    /**
     * This and the following callbacks are required by VideoAlbumView, but this fragment ignores
     * their responses.
     */
    @Override
    public void showVideoUser(NbybHttpResponse<nmvideo_videoUser> response) {

    }

    @Override
    public void showCmList(NbybHttpResponse<nmvideo_cmList> response) {

    }

    @Override
    public void showAlbumData(NbybHttpResponse<nmvideo_albumData> response) {

    }

    @Override
    public void showPstbizList(NbybHttpResponse<List<pstbiz_list>> response, String tag) {

    }

    @Override
    public void showVideoInfo(NbybHttpResponse<nmvideo_videoInfo> response) {

    }

    @Override
    public void showAlbumInfo(NbybHttpResponse<nmvideo_albumInfo> response) {

    }

    @Override
    public void showDictList(NbybHttpResponse<List<dict_child>> response) {

    }

    @Override
    public void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> response, String tag) {

    }

    @Override
    public void showVideoData(NbybHttpResponse<nmvideo_videoData> response) {

    }

    @Override
    public void showText(NbybHttpResponse<String> response) {

    }

    @Override
    public void showOperator(NbybHttpResponse<nmvideo_operator> response) {

    }

    @Override
    public void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> response) {

    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> response) {

    }

    @Override
    public void showAlbumUser(NbybHttpResponse<nmvideo_albumUser> response) {

    }
}
