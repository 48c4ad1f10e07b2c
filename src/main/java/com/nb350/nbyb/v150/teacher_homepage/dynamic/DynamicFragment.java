/*
 * Shows a teacher's dynamics as a paged, pull-to-refresh list. A refresh or any resume resets to
 * page 1, and load-more raises pageNum; both ask the presenter for getCenterDynList with the page
 * number, page size and the host activity's teacher uid. The answer arrives in onCenterDynamics. A
 * first page replaces the adapter's rows and header and updates the host's tab count, and later
 * pages are appended. The server's last-page flag then either ends or completes the adapter's
 * load-more footer. Of the View2 callbacks, only onCenterDynamics does anything here.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.mvp.model.DynamicModel;
import com.nb350.nbyb.mvp.presenter.DynamicPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist.DynamicItem;
import com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist.MultipleListAdapter;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师主页 -> 动态Tab
 */
public class DynamicFragment extends MvpFragment<DynamicPresenter, DynamicModel>
        implements CommunityContract.View2,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nbRefresh)
    NbRefreshLayout nbRefresh;

    private MultipleListAdapter adapter;

    /**
     * Set in initData by casting the host, so the fragment works only inside
     * TeacherHomePageActivity, which supplies the teacher uid and the tab counts.
     */
    private TeacherHomePageActivity activity;

    /**
     * Page last requested. Load-more raises it before sending, and a failed answer rolls it back
     * when it is above 1, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * Rows per request, sent as a string with every call.
     */
    private int pageSize = 20;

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

        // Any other host activity throws ClassCastException here.
        activity = (TeacherHomePageActivity) getActivity();

        nbRefresh.setOnRefreshListener(this);
        adapter = new MultipleListAdapter(activity, recyclerView);
        // Tying the load-more listener to recyclerView makes the adapter call onLoadMoreRequested
        // as the user nears the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    public void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> response) {

        if (response.ok) {
            List<cbo_centerDynList.ListBean> listBeans = response.data.getList();

            ArrayList<DynamicItem> items = adapter.buildItems(listBeans);

            // Whether this is the first page comes from the server's flag, not from pageNum.
            if (response.data.isFirstPage()) {

                // Only the first argument carries a value, and it is sent once per refresh rather
                // than with every appended page.
                activity.updateTabCounts(response.data.getTotalRow(), null, null);

                adapter.setItems(items, response.data.getTotalRow());
            } else {
                adapter.addData(items);
            }

            if (response.data.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        } else {

            // On page 1 there is no load-more to fail, so only the toast shows. For example, a
            // failed page 3 sets pageNum back to 2 and marks the footer as failed.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }

            ToastUtils.show(response.msg);
        }

        // Stops the spinner on every outcome, whether the request came from a pull, a resume or
        // load-more.
        nbRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {

        pageNum++;

        presenter.getCenterDynList(
                "" + pageNum,
                "" + pageSize,
                "" + activity.getTeacherUid()
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 each time the fragment returns to the foreground, replacing any pages
        // loaded before.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.getCenterDynList(
                "" + pageNum,
                "" + pageSize,
                "" + activity.getTeacherUid()
        );
    }



    @Override
    public void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> response) {

    }

    @Override
    public void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> t) {

    }

    @Override
    public void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> response, String isAttention) {

    }

    @Override
    public void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> response) {

    }

    @Override
    public void onMediaCenterInfo(NbybHttpResponse<String> response) {

    }

    @Override
    public void onToTList(NbybHttpResponse<cmty_toTList> response) {

    }

    @Override
    public void showError(ApiError e) {

    }
}
