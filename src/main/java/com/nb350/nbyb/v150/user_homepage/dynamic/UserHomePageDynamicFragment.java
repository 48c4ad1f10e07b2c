/*
 * Shows a user's homepage feed of dynamics as a paged list whose rows are built and handled by
 * MultipleListAdapter. initData takes the home user id from the hosting UserHomePageActivity and
 * creates the adapter. Each onResume then reloads page 1 through the presenter, and
 * onLoadMoreRequested asks for the next page. onDynamicsLoaded either replaces the list and its
 * header or appends to it, then sets the load-more footer. pageIndex is the one counter that both
 * request paths set and both failure paths step back.
 */
package com.nb350.nbyb.v150.user_homepage.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.mvp.presenter.CenterPresenter;
import com.nb350.nbyb.mvp.view.CenterView;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.dynamic.multilist.MultipleItem;
import com.nb350.nbyb.v150.user_homepage.dynamic.multilist.MultipleListAdapter;
import com.nb350.nbyb.widget.publish_button.PublishButton;

import java.util.ArrayList;

/**
 * 个人主页 - 动态列表
 */

public class UserHomePageDynamicFragment extends MvpFragment<CenterPresenter, CenterView>
        implements CenterContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.publishButton)
    PublishButton publishButton;

    /**
     * Host activity cast in initData; it is read again for isSelf each time a first page arrives.
     */
    private UserHomePageActivity activity;

    private String userId;
    private MultipleListAdapter adapter;

    // region 分页参数

    private int pageIndex = 1;
    /**
     * Rows requested per page, sent with every request, both on reload and on load-more.
     */
    private int pageSize = 20;

    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_homepage_dynamic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.activity = (UserHomePageActivity) getActivity();
        // Returning here leaves adapter null, so onResume never requests any data.
        if (activity == null) return;

        this.userId = activity.getHomeUserId();
        // Without a user id no adapter is built, so the list stays unloaded.
        if (userId == null) return;

        /* 设置数据 */
        adapter = new MultipleListAdapter(activity, recyclerView);
        // This fragment receives the callback when the load-more footer comes into view.
        adapter.setOnLoadMoreListener(this, recyclerView);

        /* 发表按钮 */
        publishButton.setVisibility(activity.isSelf() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the early returns in initData; every other resume reloads from page 1.
        if (adapter == null) return;
        loadDynamics();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onAttentionsLoaded(NbybHttpResponse<center_attenList> response) {
    }

    @Override
    public void onCommunitiesLoaded(NbybHttpResponse<center_cmtyList> response) {
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<center_userInfo> response) {
    }

    @Override
    public void onDynamicsLoaded(NbybHttpResponse<cbo_centerDynList> response) {
        // On success the result comes from the response flags: the first page replaces the list
        // and header, later pages append, and the last page ends load-more.
        if (response.ok) {
            ArrayList<MultipleItem> items = adapter.toMultipleItems(response.data.getList());

            // 第一页的话，全部新数据
            if (response.data.isFirstPage()) {
                // The header count comes from the total row count, and isSelf picks the wording of
                // that header.
                adapter.setNewDataWithHeader(items, response.data.getTotalRow(), activity.isSelf());

            } else {
                // 第N页的话，数据是附加上去的
                adapter.addData(items);
            }

            // 数据全部加载完毕
            if (response.data.isLastPage()) {
                // No further load-more requests follow; otherwise the footer resets for the next
                // page.
                adapter.loadMoreEnd();

            } else {
                // 成功获取更多数据
                adapter.loadMoreComplete();
            }

        } else {
            // 获取更多数据失败
            if (pageIndex > 1) {
                // This undoes the increment from onLoadMoreRequested, so a retry asks for the same
                // page. A failed first page (pageIndex 1) has no footer to fail and only shows the
                // toast.
                pageIndex--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError error) {
        // A failed load-more fails the footer and steps the counter back to retry the same page.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment both advances and sends the page: with pageIndex 1 this requests "2"
        // and leaves pageIndex at 2.
        presenter.loadCenterDynList("" + ++pageIndex, "" + pageSize, userId);
    }

    private void loadDynamics() {
        // The assignment inside the argument resets the counter, so after pages 1 to 3 have
        // loaded, a resume requests "1" and paging starts over.
        presenter.loadCenterDynList((pageIndex = 1) + "", pageSize + "", userId);
    }
}
