/*
 * Shows the teacher's album videos 20 at a time, with pull-to-refresh and load-more. setListInfo
 * and initData may run in either order, and whichever runs second starts the first onRefresh:
 * initData checks listInfoSet, and setListInfo checks for a non-null adapter. onRefresh and
 * onLoadMoreRequested ask the presenter for a page. onPagedMedia either replaces the list and
 * pushes the total to the activity's tab counts, or appends to it. After a failed load-more, page
 * is stepped back so the next attempt asks for the same page again.
 */
package com.nb350.nbyb.v150.teacher_homepage.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.comm.adapter.VideoLargeListAdapter;
import com.nb350.nbyb.comm.item.VideoLargeItem;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.mvp.model.DynamicModel;
import com.nb350.nbyb.mvp.presenter.DynamicPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师主页 -> 视频Tab: the videos of the teacher's album, 20 a page. The list code and album id
 * arrive from the page header through setListInfo.
 */
public class VideoFragment extends MvpFragment<DynamicPresenter, DynamicModel>
        implements CommunityContract.View2, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private NbRefreshLayout nbRefresh;
    private RecyclerView recyclerView;
    private TeacherHomePageActivity activity;
    private VideoLargeListAdapter adapter;

    /**
     * Set by setListInfo even when the list code is empty, so that initData knows the header has
     * already delivered its info.
     */
    private boolean listInfoSet;
    private String listPstCode;
    private int aid;
    /**
     * The page most recently asked for: reset to 1 on refresh, raised before each load-more
     * request and lowered again when that request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage_content;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (TeacherHomePageActivity) getActivity();
        View root = getView();
        // Without an activity or root view nothing is wired, the adapter stays null, and a later
        // setListInfo will not refresh.
        if (activity == null || root == null) {
            return;
        }
        nbRefresh = root.findViewById(R.id.nbRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        nbRefresh.setOnRefreshListener(this);
        adapter = new VideoLargeListAdapter(activity, recyclerView, new VideoLargeItem());
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The refresh that setListInfo skipped, because it came before the views existed, happens
        // now.
        if (listInfoSet) {
            onRefresh();
        }
    }

    /**
     * Called with the teacher's list code and album id once the header has loaded. Without a list
     * code the tab stays empty.
     */
    public void setListInfo(String listPstCode, int aid) {
        this.listInfoSet = true;
        this.listPstCode = listPstCode;
        this.aid = aid;
        // Before initData the adapter and views are null, so the refresh waits for initData.
        if (adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // With no list code nothing is requested: the spinner stops, the tab count drops to 0 and
        // the list is emptied.
        if (TextUtils.isEmpty(listPstCode)) {
            nbRefresh.setRefreshing(false);
            activity.updateTabCounts(null, null, 0);
            adapter.setNewData(new ArrayList<pstbiz_pagelist.ListBean>());
            return;
        }
        // Page, list code, page size and album id all go to the presenter as strings.
        presenter.loadPagedMedia("" + page, listPstCode, "" + PAGE_SIZE, "" + aid);
    }

    @Override
    public void onLoadMoreRequested() {
        // ++page advances before the call so the request carries the next page number; a failure
        // in onPagedMedia or showError rolls it back.
        presenter.loadPagedMedia("" + (++page), listPstCode, "" + PAGE_SIZE, "" + aid);
    }

    @Override
    public void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> response) {
        nbRefresh.setRefreshing(false);
        if (response.ok && response.data != null) {
            List<pstbiz_pagelist.ListBean> list = response.data.list;
            // The server's firstPage flag, not the local counter, decides between replacing and
            // appending; totalRow feeds both the tab count and the adapter header.
            if (response.data.firstPage) {
                activity.updateTabCounts(null, null, response.data.totalRow);
                adapter.showHeaderCount(response.data.totalRow);
                adapter.setNewData(list);
            } else if (list != null) {
                adapter.addData(list);
            }
            // On the last page load-more is ended so the adapter stops asking; otherwise it is
            // re-armed for the next scroll to the end.
            if (response.data.lastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // Only a failed load-more is undone; a failed refresh keeps page 1. Example: a failed
            // request for page 3 sets page back to 2, so the next load-more asks for page 3 again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError error) {
        // nbRefresh is still null if an error arrives before initData has found the views.
        if (nbRefresh != null) {
            nbRefresh.setRefreshing(false);
        }
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The remaining View2 callbacks are not used by this tab.
     */
    @Override
    public void onMediaCenterInfo(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> response) {
    }

    @Override
    public void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> response) {
    }

    @Override
    public void onToTList(NbybHttpResponse<cmty_toTList> response) {
    }

    @Override
    public void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> response) {
    }

    @Override
    public void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> response, String flag) {
    }
}
